/*
 * Page change listener for PhotoActivity's ViewPager.
 */
package com.calsania.quanzi.android.activity.image;

import android.support.v4.view.ViewPager;

/** Keeps PhotoActivity.position on the shown page, the one the delete button removes. */
class PhotoPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

	final PhotoActivity activity;

	PhotoPageChangeListener(PhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		// Only a page selection writes it; a setCurrentItem call that changes the page also fires
		// onPageSelected.
		activity.position = position;
	}
}
