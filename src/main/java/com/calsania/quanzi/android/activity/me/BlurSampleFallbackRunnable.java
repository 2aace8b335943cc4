/*
 * Runs on the UI thread when BlurSampleTask gets no blurred image, and puts the original unblurred
 * bitmap in the header background instead.
 */
package com.calsania.quanzi.android.activity.me;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.handmark.pulltorefresh.library.internal.ViewCompat;

class BlurSampleFallbackRunnable implements Runnable {
    final BlurSampleTask task;


    private final Bitmap bitmap;

    BlurSampleFallbackRunnable(BlurSampleTask task, Bitmap bitmap) {
        this.task = task;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        BitmapDrawable ob = new BitmapDrawable(bitmap);
        ViewCompat.setBackground(task.activity.headerLayout, ob);
    }
}
