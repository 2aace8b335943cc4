/*
 * Runs on the UI thread after a successful blur. It sets the blurred bitmap as the header
 * background, then hides the indeterminate progress indicator that saveBlurHeadImage turned on.
 */
package com.calsania.quanzi.android.activity.other;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.handmark.pulltorefresh.library.internal.ViewCompat;

class ShowBlurBackgroundRunnable implements Runnable {

	final BlurHeadImageTask blurTask;

	private final Bitmap bitmap;

	ShowBlurBackgroundRunnable(BlurHeadImageTask task, Bitmap bitmap) {
		this.blurTask = task;
		this.bitmap = bitmap;
	}

	@Override
	public void run() {
		// 更新ui显示图片
		BitmapDrawable drawable = new BitmapDrawable(bitmap);
		ViewCompat.setBackground(blurTask.activity.headerLayout, drawable);
		blurTask.activity.setProgressBarIndeterminateVisibility(false);
	}
}
