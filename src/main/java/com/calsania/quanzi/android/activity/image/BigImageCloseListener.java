/*
 * Click listener that closes the ShowBigImage screen it was built with by finishing that activity
 * on any click.
 */
package com.calsania.quanzi.android.activity.image;

import android.view.View;
import android.view.View.OnClickListener;

class BigImageCloseListener implements OnClickListener {

	final ShowBigImage activity;
	BigImageCloseListener(ShowBigImage activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
