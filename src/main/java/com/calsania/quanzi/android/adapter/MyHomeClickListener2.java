/*
 * Opens MyHomePageActivity from the adapter's context with no extras. UserListAdapter sets it on
 * the avatar of the row whose id matches the logged-in user.
 */
package com.calsania.quanzi.android.adapter;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.calsania.quanzi.android.activity.me.MyHomePageActivity;

class MyHomeClickListener2 implements OnClickListener {
	final UserListAdapter adapter;

	MyHomeClickListener2(UserListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View arg0) {
		Intent intent = new Intent(adapter.context, MyHomePageActivity.class);
		adapter.context.startActivity(intent);
	}
}
