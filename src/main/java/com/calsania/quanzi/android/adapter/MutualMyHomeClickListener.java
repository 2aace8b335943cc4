/*
 * Opens MyHomePageActivity when a MutualFollowListAdapter avatar belongs to the current user,
 * starting it from the adapter's context with no extras, unlike the other-user listener.
 */
package com.calsania.quanzi.android.adapter;

import android.content.Intent;
import android.view.View;

import com.calsania.quanzi.android.activity.me.MyHomePageActivity;

class MutualMyHomeClickListener implements View.OnClickListener {
    final MutualFollowListAdapter adapter;

    MutualMyHomeClickListener(MutualFollowListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        Intent i = new Intent(adapter.context, MyHomePageActivity.class);
        adapter.context.startActivity(i);
    }
}
