/*
 * Click handler that closes the find-friend screen by finishing its activity; it keeps no state
 * besides that activity reference.
 */
package com.calsania.quanzi.android.activity.me;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * @name ：FindFriendActivity
 * @Description : 找朋友
 */

class FindFriendBackListener implements OnClickListener {

	private final FindFriendActivity activity;

	FindFriendBackListener(FindFriendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
