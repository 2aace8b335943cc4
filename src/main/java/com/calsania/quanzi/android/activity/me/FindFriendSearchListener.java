/*
 * Search-button handler that chooses between the recommended list and a nickname search, using the
 * trimmed box text and the activity's last keyword.
 */
package com.calsania.quanzi.android.activity.me;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * @name ：FindFriendActivity
 * @Description : 找朋友
 */

class FindFriendSearchListener implements OnClickListener {

	private final FindFriendActivity activity;

	FindFriendSearchListener(FindFriendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String keyword = activity.searchInput.getText().toString().trim();
		if (keyword == null || keyword.isEmpty()) {
			// The list is cleared only when leaving a keyword search.
			if (activity.keyword != null) {
				activity.users.clear();
				activity.userAdapter.notifyDataSetChanged();
			}
			activity.keyword = null;
			activity.loadRecommended();
		} else {
			// The list is cleared only when the keyword changes, so searching the same text again
			// appends the new results to those shown.
			if (!keyword.equals(activity.keyword)) {
				activity.users.clear();
				activity.userAdapter.notifyDataSetChanged();
				activity.keyword = keyword;
			}
			activity.searchByNickname(activity.keyword);
		}
	}
}
