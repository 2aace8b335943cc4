/*
 * Text watcher for FindFriendActivity's search box.
 */
package com.calsania.quanzi.android.activity.me;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/** Shows the clear icon of the search box only while it holds text. */
class FindFriendSearchWatcher implements TextWatcher {
	private final FindFriendActivity activity;

	FindFriendSearchWatcher(FindFriendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Typing "a" makes it visible and deleting it hides it again; GONE also frees its layout
		// space.
		activity.searchButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
	}
}
