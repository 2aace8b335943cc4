/*
 * Forwards each emoji ViewPager page selection to ChatActivity.setupEmojiPage with the selected
 * index.
 */
package com.calsania.quanzi.android.activity;

import android.support.v4.view.ViewPager;

/**
 * Binds each emoji page when it is first shown; initEmojiPanel binds only page 0.
 */
class EmojiPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
	final ChatActivity chatActivity;

	EmojiPageChangeListener(ChatActivity chatActivity) {
		this.chatActivity = chatActivity;
	}

	@Override
	public void onPageSelected(int position) {
		// position counts from 0, so the first page swiped to is 1.
		chatActivity.setupEmojiPage(position);
	}
}
