/*
 * Asks the publish activity to take a photo, then closes the photo-source popup.
 */
package com.calsania.quanzi.android.activity.garreza;

import android.view.View;
import android.view.View.OnClickListener;

class TakePhotoClickListener implements OnClickListener {
	final PhotoSourcePopupWindow popup;
	
	TakePhotoClickListener(PhotoSourcePopupWindow popup) {
		this.popup = popup;
	}
	
	public void onClick(View v) {
		popup.activity.takePhoto();
		popup.dismiss();
	}
}
