/*
 * Callback receiving a loaded bitmap, its target ImageView and extra arguments.
 */
package com.calsania.quanzi.android.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

public interface ImageLoadCallback {
	public void onImageLoaded(ImageView imageView, Bitmap bitmap, Object... params);
}
