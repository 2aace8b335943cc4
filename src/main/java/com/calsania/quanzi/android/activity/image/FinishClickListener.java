/*
 * Click listener that finishes the PhotoActivity it was given; unlike ConfirmClickListener, it
 * leaves BitmapLoader's static fields untouched.
 */
package com.calsania.quanzi.android.activity.image;

import android.view.View;
import android.view.View.OnClickListener;

class FinishClickListener implements OnClickListener {

	final PhotoActivity activity;
	
	FinishClickListener(PhotoActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
