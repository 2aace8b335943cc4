/*
 * Opens MyHomePageActivity when a FollowToggleListAdapter avatar belongs to the current user,
 * starting it from the adapter's context with no extras.
 */
package com.calsania.quanzi.android.adapter;

import android.content.Intent;
import android.view.View;

import com.calsania.quanzi.android.activity.me.MyHomePageActivity;

class ToggleMyHomeClickListener implements View.OnClickListener {
    final FollowToggleListAdapter adapter;

    ToggleMyHomeClickListener(FollowToggleListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        Intent i = new Intent(adapter.context, MyHomePageActivity.class);
        adapter.context.startActivity(i);
    }
}
