/*
 * Forwards each emoji page selection of GarreZaPublishActivity to bindEmojiPage with the page
 * index, counted from 0.
 */
package com.calsania.quanzi.android.activity.garreza;

import android.support.v4.view.ViewPager;

/**
 * Binds each emoji page of the publish screen when it is selected.
 */
class EmojiPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
	final GarreZaPublishActivity activity;
	EmojiPageChangeListener(GarreZaPublishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		activity.bindEmojiPage(position);
	}
}
