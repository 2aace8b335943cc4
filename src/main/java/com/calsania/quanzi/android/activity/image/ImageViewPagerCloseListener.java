/*
 * Back-button handler that finishes the ImageViewPager passed in, closing the image viewer.
 */
package com.calsania.quanzi.android.activity.image;

import android.view.View;

class ImageViewPagerCloseListener implements View.OnClickListener {
	final ImageViewPager pager;

	ImageViewPagerCloseListener(ImageViewPager pager) {
		this.pager = pager;
	}

	@Override
	public void onClick(View v) {
		pager.finish();
	}
}
