/*
 * Handles the camera choice in a dialog by closing the dialog and starting the system camera. The
 * camera is told to write its photo to a fixed JPEG file in the camera folder on external storage.
 */
package com.calsania.quanzi.android.activity.circle;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;

class CircleImageCameraListener implements View.OnClickListener {

    final CircleDataModifyActivity activity;
    private final Dialog dialog;

    CircleImageCameraListener(CircleDataModifyActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
        Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/DCIM/camera/", "circleImage.JPEG")));
            // Request code 1 lets the activity's result handler tell this capture apart from the
            // intro (3), name (4) and ceiling (5) editors.
            activity.startActivityForResult(intentFromCapture, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
