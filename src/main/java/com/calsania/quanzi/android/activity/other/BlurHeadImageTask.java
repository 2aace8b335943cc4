/*
 * Runs on the worker thread that saveBlurHeadImage starts. It blurs the head bitmap, stores the
 * result in the cache file and posts the bitmap to the UI thread for display.
 */
package com.calsania.quanzi.android.activity.other;

import android.graphics.Bitmap;

import com.calsania.quanzi.android.util.LogUtils;
import com.npi.blureffect.Blur;
import com.npi.blureffect.ImageUtils;

import java.io.File;

class BlurHeadImageTask implements Runnable {

	final OtherHomePageActivity activity;

	private final Bitmap bitmap;
	private final File imageFile;

	BlurHeadImageTask(OtherHomePageActivity activity, Bitmap bitmap, File imageFile) {
		this.activity = activity;
		this.bitmap = bitmap;
		this.imageFile = imageFile;
	}

	@Override
	public void run() {
		try {

			// When the blur returns null, the unblurred bitmap is shown and nothing is written, so
			// the cache file stays missing and the next visit blurs again.
			Bitmap blurBitmap = Blur.fastblur(activity, bitmap, 12);
			if (blurBitmap != null) {
				ImageUtils.storeImage(blurBitmap, imageFile);
				// The header view must be changed on the UI thread, so the background is set in a
				// posted runnable rather than here.
				activity.runOnUiThread(new ShowBlurBackgroundRunnable(this, blurBitmap));
			} else {
				activity.runOnUiThread(new SetBackgroundRunnable(this, bitmap));
			}
		} catch (Exception e) {
			LogUtils.error(activity.logTag, "头像背景模糊化处理异常", e);
		}
	}
}
