/*
 * Receives bitmaps from BitmapCache for ImageBucketAdapter. It sets a bitmap on its ImageView only
 * when the bitmap still belongs to that view.
 */
package com.calsania.quanzi.android.adapter;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

import com.calsania.quanzi.android.util.ImageLoadCallback;

class BucketImageCallback implements ImageLoadCallback {

	final ImageBucketAdapter adapter;

	BucketImageCallback(ImageBucketAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onImageLoaded(ImageView view, Bitmap bitmap, Object... args) {
		if (view != null && bitmap != null) {
			String uri = (String) args[0];
			// The view tag holds the image path that getView set, so a bitmap requested for a row
			// that has since been recycled (args[0] differs) is logged and dropped.
			if (uri != null && uri.equals((String) view.getTag()))
				view.setImageBitmap(bitmap);
			else
				Log.e(adapter.tag, "callback, bmp not match");
		} else
			Log.e(adapter.tag, "callback, bmp null");
	}
}
