/*
 * Blurs a bitmap with radius 12, saves the result to the given file and passes the header update
 * to the activity's UI thread. A null blur result skips saving, and the original bitmap is shown
 * unblurred instead.
 */
package com.calsania.quanzi.android.activity.me;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.npi.blureffect.Blur;
import com.npi.blureffect.ImageUtils;

import java.io.File;

class BlurSampleTask implements Runnable {
    final MyHomePageActivity activity;

    private final Bitmap bitmap;

    private final File file;

    BlurSampleTask(MyHomePageActivity activity, Bitmap bitmap, File file) {
        this.activity = activity;
        this.bitmap = bitmap;
        this.file = file;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void run() {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inSampleSize = 2;

        Bitmap blurredBitmap = Blur.fastblur(activity, bitmap, 12);
        if (blurredBitmap != null) {
            ImageUtils.storeImage(blurredBitmap, file);
            // Header changes are posted through runOnUiThread rather than made here, since views
            // may only be touched on the UI thread.
            activity.runOnUiThread(new BlurSampleSuccessRunnable(this, blurredBitmap));
        } else {
            activity.runOnUiThread(new BlurSampleFallbackRunnable(this, bitmap));
        }
    }
}
