/*
 * Click handler that empties the find-friend search box; the user list and the stored keyword are
 * left as they are.
 */
package com.calsania.quanzi.android.activity.me;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * @name ：FindFriendActivity
 * @Description : 找朋友
 */

class FindFriendClearListener implements OnClickListener {

	private final FindFriendActivity activity;

	FindFriendClearListener(FindFriendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.searchInput.setText("");
	}
}
