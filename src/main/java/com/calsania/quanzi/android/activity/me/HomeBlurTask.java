/*
 * Blurs a bitmap with radius 12, saves the result to the given file and posts the header update to
 * the activity's UI thread. A null blur result skips saving, and the original bitmap is posted
 * instead.
 */
package com.calsania.quanzi.android.activity.me;

import android.graphics.Bitmap;

import com.npi.blureffect.Blur;
import com.npi.blureffect.ImageUtils;

import java.io.File;

class HomeBlurTask implements Runnable {
    final MyHomePageActivity activity;

    private final Bitmap bitmap;

    private final File file;

    HomeBlurTask(MyHomePageActivity activity, Bitmap bitmap, File file) {
        this.activity = activity;
        this.bitmap = bitmap;
        this.file = file;
    }

    @Override
    public void run() {
        // A null from fastblur is the only case that leads to the fallback path.
        Bitmap blurredBitmap = Blur.fastblur(activity, bitmap, 12);
        if (blurredBitmap != null) {
            ImageUtils.storeImage(blurredBitmap, file);
            activity.runOnUiThread(new BlurSuccessRunnable(this, blurredBitmap));
        } else {
            activity.runOnUiThread(new BlurFallbackRunnable(this, bitmap));
        }
    }
}
