/*
 * Opens OtherHomePageActivity for the user bound to a FollowListAdapter row, passing that user's
 * id under the "userId" extra.
 */
package com.calsania.quanzi.android.adapter;

import android.content.Intent;
import android.view.View;

import com.calsania.quanzi.android.activity.other.OtherHomePageActivity;
import com.calsania.quanzi.android.entity.vo.UserDetailVO;

class OtherHomeClickListener3 implements View.OnClickListener {
    final FollowListAdapter adapter;
    private final UserDetailVO user;

    OtherHomeClickListener3(FollowListAdapter adapter, UserDetailVO user) {
        this.adapter = adapter;
        // Holds the user from bind time; a rebind attaches a new listener rather than updating
        // this one.
        this.user = user;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, OtherHomePageActivity.class);
        intent.putExtra("userId", user.id);
        adapter.context.startActivity(intent);
    }
}
