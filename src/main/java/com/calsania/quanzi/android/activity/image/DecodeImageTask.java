/*
 * Runs on the UI thread after a download succeeds. It decodes the file at the activity's
 * localPath, scaled to the screen's pixel size, and shows either the bitmap or the placeholder. It
 * caches a good bitmap and closes the progress dialog. All state is read and written on the
 * ShowBigImage reached through the callback.
 */
package com.calsania.quanzi.android.activity.image;

import android.util.DisplayMetrics;

import com.easemob.util.ImageUtils;
import com.calsania.quanzi.android.util.BitmapCache2;

class DecodeImageTask implements Runnable {

	final OfflineDownloadCallback callback;
	DecodeImageTask(OfflineDownloadCallback callback) {
		this.callback = callback;
	}


	@Override
	public void run() {
		// Screen width and height in pixels bound the decode, so a large photo is not loaded at
		// full resolution.
		DisplayMetrics metrics = new DisplayMetrics();
		callback.activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int screenWidth = metrics.widthPixels;
		int screenHeight = metrics.heightPixels;
		// set image to imageview
		callback.activity.bigBitmap = ImageUtils.decodeScaleImage(callback.activity.localPath, screenWidth, screenHeight);
		// A null result falls back to the placeholder, skips the cache and leaves loaded
		// unchanged.
		if (callback.activity.bigBitmap == null) {
			callback.activity.imageView.setImageResource(callback.activity.placeholderRes);
		} else {
			callback.activity.imageView.setImageBitmap(callback.activity.bigBitmap);
			BitmapCache2.getInstance().put(callback.activity.localPath, callback.activity.bigBitmap);
			callback.activity.loaded = true;
		}

		// The dialog may be null, so it is checked before dismissing.
		if (callback.activity.progressDialog != null)
			callback.activity.progressDialog.dismiss();

	
	}
}
