/*
 * Runs on the UI thread after HomeBlurTask blurs the image: it sets the blurred bitmap as the
 * header background, then hides the indeterminate progress indicator.
 */
package com.calsania.quanzi.android.activity.me;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.handmark.pulltorefresh.library.internal.ViewCompat;

class BlurSuccessRunnable implements Runnable {
    final HomeBlurTask task;

    private final Bitmap bitmap;

    BlurSuccessRunnable(HomeBlurTask task, Bitmap bitmap) {
        this.task = task;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        BitmapDrawable ob = new BitmapDrawable(bitmap);
        ViewCompat.setBackground(task.activity.headerLayout, ob);
        task.activity.setProgressBarIndeterminateVisibility(false);
    }
}
