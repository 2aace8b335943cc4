/*
 * Starts ImageBucketActivity from the publish activity for a result with request code 1, then
 * closes the photo-source popup.
 */
package com.calsania.quanzi.android.activity.garreza;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.calsania.quanzi.android.activity.image.ImageBucketActivity;

class PickAlbumClickListener implements OnClickListener {
	final PhotoSourcePopupWindow popup;
	
	PickAlbumClickListener(PhotoSourcePopupWindow popup) {
		this.popup = popup;
	}
	
	public void onClick(View v) {
		Intent albumIntent = new Intent(popup.activity, ImageBucketActivity.class);
		popup.activity.startActivityForResult(albumIntent, 1);
		popup.dismiss();
	}
}
