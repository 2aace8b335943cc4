/*
 * Shows an image from a local file in an ImageView and keeps decoded bitmaps in a map of soft
 * references keyed by file path, so memory pressure can reclaim them. displayImage prefers the
 * thumbnail path over the full picture path. A cache hit is served at once; otherwise it blanks
 * the view and starts a ThumbnailTask given this cache, both paths, the chosen path, the callback
 * and the view. putBitmap stores a bitmap under its path, and loadSampledBitmap decodes a
 * downscaled bitmap from a file.
 */
package com.calsania.quanzi.android.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.HashMap;

public class BitmapCache {
/**
 * A Handler built with no arguments binds to the Looper of the thread that constructs this cache,
 * so that thread needs a Looper.
 */
public Handler handler = new Handler();
public final String tag = this.getClass().getSimpleName();
private HashMap<String, SoftReference<Bitmap>> cache = new HashMap<String, SoftReference<Bitmap>>();


public BitmapCache() {
}

public Bitmap loadSampledBitmap(String imagePath) throws IOException {

	BufferedInputStream bis = new BufferedInputStream(
			new FileInputStream(new File(imagePath)));
	BitmapFactory.Options options = new BitmapFactory.Options();
	options.inJustDecodeBounds = true;
	// With inJustDecodeBounds set, this pass only fills outWidth and outHeight and returns no
	// pixels.
	BitmapFactory.decodeStream(bis, null, options);

	bis.close();
	int scale = 0;
	// Finds the smallest shift that brings both sides to 256 or less. For 1000x600, shift 1 leaves
	// 500, which is still too big, and shift 2 gives 250x150, so scale is 2.
	while ((options.outWidth >> scale > 256)
			|| (options.outHeight >> scale > 256)) {
		scale++;
	}

	// The first stream was consumed and closed, so the file is opened again for the real decode.
	bis = new BufferedInputStream(new FileInputStream(new File(imagePath)));
	// The sample size is 2 to the power of scale, for example 4 when scale is 2.
	options.inSampleSize = (int) Math.pow(2.0D, scale);
	options.inJustDecodeBounds = false;
	Bitmap bitmap;
	try {
		bitmap = BitmapFactory.decodeStream(bis, null, options);
	} finally {
		bis.close();
	}
	return bitmap;

}

public void displayImage(final ImageView imageView,
		final String thumbPath, final String picPath,
		final ImageLoadCallback callback) {

	if (TextUtils.isEmpty(thumbPath) && TextUtils.isEmpty(picPath)) {
		Log.e(tag, "no paths pass in");

		return;
	}

	String usePath = null;
	final boolean isUseThumbPath;
	if (!TextUtils.isEmpty(thumbPath)) {
		isUseThumbPath = true;
		usePath = thumbPath;
	} else if (!TextUtils.isEmpty(picPath)) {
		isUseThumbPath = false;
		usePath = picPath;
	} else {
		return;
	}

	final String finalUsePath = usePath;
	if (cache.containsKey(finalUsePath)) {
		// A soft reference may already have been cleared. Then bitmap is null and the code falls
		// through to reload the file.
		Bitmap bitmap = cache.get(finalUsePath).get();
		if (bitmap != null) {
			if (null != callback) {
				// The callback always receives picPath, even when the bitmap came from the
				// thumbnail path.
				callback.onImageLoaded(imageView, bitmap, picPath);
			}
			imageView.setImageBitmap(bitmap);
			Log.d(tag, "hit cache");

			return;
		}
	}

	// Blanking the view first means it does not keep showing an earlier image while the task
	// loads.
	imageView.setImageBitmap(null);
	new ThumbnailTask(this, isUseThumbPath,
			thumbPath, picPath, finalUsePath, callback, imageView).start();


}

public void putBitmap(String path, Bitmap bitmap) {
	if (!TextUtils.isEmpty(path) && bitmap != null) {
		cache.put(path, new SoftReference<Bitmap>(bitmap));
	}
}


}
