/*
 * Closes the photo-source dialog and launches a camera app with ACTION_IMAGE_CAPTURE. It asks the
 * app to write the picture to DCIM/camera/faceImage.JPEG on external storage. The result comes
 * back to the activity with request code 1.
 */
package com.calsania.quanzi.android.activity.me;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;

/**
 * 拍照
 */
class TakePhotoClickListener implements View.OnClickListener {
    private final Dialog dialog;
    final MyHomePageActivity activity;

    TakePhotoClickListener(MyHomePageActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(new File(
                            Environment.getExternalStorageDirectory()
                                    + "/DCIM/camera/", "faceImage.JPEG")));
            // Request code 1 is the value the activity's result handling has to match in order to
            // read faceImage.JPEG.
            activity.startActivityForResult(intent, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
