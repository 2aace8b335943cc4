/*
 * On confirm, hands the photo screen's current bitmaps, selected paths and count to BitmapLoader's
 * static fields, deletes the files queued for removal, then finishes the screen.
 */
package com.calsania.quanzi.android.activity.image;

import android.view.View;
import android.view.View.OnClickListener;

import com.calsania.quanzi.android.util.BitmapLoader;
import com.calsania.quanzi.android.util.FileUtils;

class ConfirmClickListener implements OnClickListener {

	final PhotoActivity activity;
	
	ConfirmClickListener(PhotoActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// These are reference assignments, so BitmapLoader and the activity share the same list
		// objects after this point.
		BitmapLoader.bitmapCache = activity.bitmaps;
		BitmapLoader.pathCache = activity.selectedPaths;
		BitmapLoader.loadCount = activity.currentIndex;
		// Each entry in urls is a bare file name queued by DeletePhotoClickListener; adding
		// ".JPEG" gives the file that is deleted.
		for(int i = 0;i<activity.urls.size();i++){
			FileUtils.deleteFile(activity.urls.get(i)+".JPEG");
		}
		activity.finish();
	}
}
