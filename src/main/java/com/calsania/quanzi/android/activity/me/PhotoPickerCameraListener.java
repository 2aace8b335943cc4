package com.calsania.quanzi.android.activity.me;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

/** 从相册选择: closes the picker and opens the gallery (request code 0). */
class PhotoPickerCameraListener implements View.OnClickListener {
	private final Dialog dialog;
	private final MyHomePageActivity activity;

	PhotoPickerCameraListener(MyHomePageActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.cancel();
		activity.startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), 0);
	}
}
