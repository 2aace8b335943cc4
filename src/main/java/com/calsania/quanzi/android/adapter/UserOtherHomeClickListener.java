/*
 * Opens OtherHomePageActivity for the user bound to a UserListAdapter2 row, passing that user's id
 * under the "userId" extra.
 */
package com.calsania.quanzi.android.adapter;

import android.content.Intent;
import android.view.View;

import com.calsania.quanzi.android.activity.other.OtherHomePageActivity;
import com.calsania.quanzi.android.entity.vo.UserDetailVO;

class UserOtherHomeClickListener implements View.OnClickListener {
    final UserListAdapter2 adapter;
    private final UserDetailVO user;

    UserOtherHomeClickListener(UserListAdapter2 adapter, UserDetailVO user) {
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
