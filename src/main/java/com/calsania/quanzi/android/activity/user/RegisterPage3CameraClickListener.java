/*
 * Closes the picture-source dialog and launches the camera. The camera is asked to write its photo
 * to faceImage.JPEG under DCIM/camera on external storage.
 */
package com.calsania.quanzi.android.activity.user;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;

class RegisterPage3CameraClickListener implements View.OnClickListener {
	final RegisterPage3Activity activity;
	private final Dialog dialog;

	RegisterPage3CameraClickListener(RegisterPage3Activity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.cancel();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		try {
			File file = new File(Environment
					.getExternalStorageDirectory() + "/DCIM/camera/", "faceImage.JPEG");
			Uri uri = Uri.fromFile(file);
			intent.putExtra(MediaStore.EXTRA_OUTPUT,
					uri);
			// Request code 1 lets the activity's onActivityResult tell this capture apart. Any
			// exception while building or launching the intent is only printed.
			activity.startActivityForResult(intent, 1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
