/*
 * Receives bitmaps from BitmapCache for ImageGridAdapter2. It sets a bitmap on a cell only when
 * the bitmap still belongs to that cell.
 */
package com.calsania.quanzi.android.adapter;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

import com.calsania.quanzi.android.util.ImageLoadCallback;

class GridImageCallback implements ImageLoadCallback {

	final ImageGridAdapter2 adapter;

	GridImageCallback(ImageGridAdapter2 adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onImageLoaded(ImageView view, Bitmap bitmap, Object... args) {
		if (view != null && bitmap != null) {
			String uri = (String) args[0];
			// The tag holds the imagePath that getView set before loading, so a mismatch means the
			// cell was reused for another image and the bitmap is discarded.
			if (uri != null && uri.equals((String) view.getTag()))
				view.setImageBitmap(bitmap);
			else
				Log.e(adapter.tag, "callback, bmp not match");
		} else
			Log.e(adapter.tag, "callback, bmp null");
	}
}
