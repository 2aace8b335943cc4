/*
 * Runnable posted by ThumbnailTask that hands the task's bitmap, the target view and the key
 * string to the callback on the handler's thread.
 */
package com.calsania.quanzi.android.util;

import android.widget.ImageView;

class ThumbnailUpdater implements Runnable {

	final ThumbnailTask task;
	private final ImageLoadCallback callback;
	private final ImageView imageView;
	private final String cacheKey;

	ThumbnailUpdater(ThumbnailTask task, ImageLoadCallback callback,
			ImageView imageView, String cacheKey) {
		this.task = task;
		this.callback = callback;
		this.imageView = imageView;
		this.cacheKey = cacheKey;
	}

	public void run() {
		callback.onImageLoaded(imageView, task.bitmap, cacheKey);
	}
}
