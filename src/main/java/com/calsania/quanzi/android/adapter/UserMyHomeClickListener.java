/*
 * Opens MyHomePageActivity when a UserListAdapter2 avatar belongs to the current user, starting it
 * from the adapter's context with no extras.
 */
package com.calsania.quanzi.android.adapter;

import android.content.Intent;
import android.view.View;

import com.calsania.quanzi.android.activity.me.MyHomePageActivity;

class UserMyHomeClickListener implements View.OnClickListener {
    final UserListAdapter2 adapter;

    UserMyHomeClickListener(UserListAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        Intent i = new Intent(adapter.context, MyHomePageActivity.class);
        adapter.context.startActivity(i);
    }
}
