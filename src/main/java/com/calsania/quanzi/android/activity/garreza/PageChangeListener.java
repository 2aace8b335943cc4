/*
 * Forwards each emoji page selection of GarreZaCommentActivity to setupEmojiPage with the selected
 * index, counted from 0.
 */
package com.calsania.quanzi.android.activity.garreza;

import android.support.v4.view.ViewPager;

/**
 * Binds each emoji page of the comment screen when it is selected.
 */
class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
	final GarreZaCommentActivity activity;
	PageChangeListener(GarreZaCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		activity.setupEmojiPage(position);
	}
}
