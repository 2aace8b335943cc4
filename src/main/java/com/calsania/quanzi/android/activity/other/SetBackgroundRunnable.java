/*
 * Runs on the UI thread when blurring returned null, putting the original unblurred head bitmap
 * behind the header layout. Unlike the blurred path, it leaves the progress indicator unchanged.
 */
package com.calsania.quanzi.android.activity.other;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.handmark.pulltorefresh.library.internal.ViewCompat;

class SetBackgroundRunnable implements Runnable {

	final BlurHeadImageTask blurTask;

	private final Bitmap bitmap;

	SetBackgroundRunnable(BlurHeadImageTask blurTask, Bitmap bitmap) {
		this.blurTask = blurTask;
		this.bitmap = bitmap;
	}

	@Override
	public void run() {
		// 更新ui显示图片
		BitmapDrawable drawable = new BitmapDrawable(bitmap);
		ViewCompat.setBackground(blurTask.activity.headerLayout, drawable);
	}
}
