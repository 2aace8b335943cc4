/*
 * Background thread that loads a thumbnail and stores it in a BitmapCache. When a callback exists,
 * it then posts a ThumbnailUpdater to the cache's handler, which reads the package-visible bitmap
 * field set here.
 */
package com.calsania.quanzi.android.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.ImageView;

import com.calsania.quanzi.android.activity.image.ImageBucketActivity;

class ThumbnailTask extends Thread {

	final BitmapCache cache;
	Bitmap bitmap;
	private final boolean fromFile;
	private final String filePath;
	private final String url;
	private final String cacheKey;
	private final ImageLoadCallback callback;
	private final ImageView imageView;

	ThumbnailTask(BitmapCache cache, boolean fromFile, String filePath,
			String url, String cacheKey, ImageLoadCallback callback,
			ImageView imageView) {
		this.cache = cache;
		this.fromFile = fromFile;
		this.filePath = filePath;
		this.url = url;
		this.cacheKey = cacheKey;
		this.callback = callback;
		this.imageView = imageView;
	}

	@Override
	public void run() {
		try {
			// File mode tries the local path first and falls back to the URL loader when decoding
			// returns null; any exception leaves bitmap null.
			if (fromFile) {
				bitmap = BitmapFactory.decodeFile(filePath);
				if (bitmap == null) {
					bitmap = cache.loadSampledBitmap(url);
				}
			} else {
				bitmap = cache.loadSampledBitmap(url);
			}
		} catch (Exception e) {
		}
		
		// Failures become the default bitmap, which is also cached under cacheKey.
		if (bitmap == null) {
			bitmap = ImageBucketActivity.defaultBitmap;
		}
		Log.e(cache.tag, "-------thumb------" + bitmap);
		cache.putBitmap(cacheKey, bitmap);
		if (callback != null) {
			// The updater receives url as its key argument.
			cache.handler.post(new ThumbnailUpdater(this, callback, imageView,
					url));
		}

	}
}
