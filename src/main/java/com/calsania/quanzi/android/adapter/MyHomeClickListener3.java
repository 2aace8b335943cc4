/*
 * Opens MyHomePageActivity when a FollowListAdapter avatar belongs to the current user, starting
 * it from the adapter's context with no extras.
 */
package com.calsania.quanzi.android.adapter;

import android.content.Intent;
import android.view.View;

import com.calsania.quanzi.android.activity.me.MyHomePageActivity;

class MyHomeClickListener3 implements View.OnClickListener {
    final FollowListAdapter adapter;

    MyHomeClickListener3(FollowListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        Intent i = new Intent(adapter.context, MyHomePageActivity.class);
        adapter.context.startActivity(i);
    }
}
