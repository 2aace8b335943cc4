/*
 * Opens another user's home page, passing that user's id under "userId". The selectable user list
 * builds one per bind for avatars of anyone other than the logged-in user.
 */
package com.calsania.quanzi.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.calsania.quanzi.android.activity.other.OtherHomePageActivity;
import com.calsania.quanzi.android.entity.vo.UserDetailVO;

class OtherHomePageClickListener implements View.OnClickListener {
    final SelectableUserAdapter adapter;
    private final Context context;
    private final UserDetailVO user;

    OtherHomePageClickListener(SelectableUserAdapter adapter, Context context, UserDetailVO user) {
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
