/*
 * Opens the profile screen of one friend row's user when its avatar is tapped, passing that user's
 * id as the "userId" extra. FriendCheckAdapter creates a new instance on every bind, so a recycled
 * row always carries the user it currently shows.
 */
package com.calsania.quanzi.android.activity.wallet.sendredpacket;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.calsania.quanzi.android.activity.other.OtherHomePageActivity;
import com.calsania.quanzi.android.entity.vo.UserDetailVO;

class AvatarClickListener implements View.OnClickListener {
    private final Context context;
    private final UserDetailVO user;
    final FriendCheckAdapter adapter;

    AvatarClickListener(FriendCheckAdapter adapter, Context context,
                        UserDetailVO user) {
        this.adapter = adapter;
        this.context = context;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(context, OtherHomePageActivity.class);
        intent.putExtra("userId", user.id);
        context.startActivity(intent);
    }
}
