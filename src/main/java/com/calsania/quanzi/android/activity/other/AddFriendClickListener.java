/*
 * Forwards a tap on the follow icon to the activity's addFriend, reaching the activity through the
 * user-detail task that attached this listener.
 */
package com.calsania.quanzi.android.activity.other;

import android.view.View;
import android.view.View.OnClickListener;

class AddFriendClickListener implements OnClickListener {

	final UserDetailTask userDetailTask;

	AddFriendClickListener(UserDetailTask userDetailTask) {
		this.userDetailTask = userDetailTask;
	}

	@Override
	public void onClick(View v) {
		userDetailTask.activity.addFriend();
	}
}
