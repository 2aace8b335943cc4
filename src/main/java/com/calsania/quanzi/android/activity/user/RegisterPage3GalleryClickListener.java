package com.calsania.quanzi.android.activity.user;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

/** 从相册选择: closes the picker and opens the gallery (request code 0). */
class RegisterPage3GalleryClickListener implements View.OnClickListener {
	private final RegisterPage3Activity activity;
	private final Dialog dialog;

	RegisterPage3GalleryClickListener(RegisterPage3Activity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.cancel();
		activity.startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), 0);
	}
}
