/*
 * Click handler for the album choice of an image chooser dialog.
 */
package com.calsania.quanzi.android.activity.circle;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

/**
 * Closes the chooser dialog and opens the gallery (circle image, new circle cover, head images); the pick comes back
 * with request code 0.
 */
public class CircleImageAlbumListener implements View.OnClickListener {

	final Activity activity;
	private final Dialog dialog;

	public CircleImageAlbumListener(Activity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// cancel closes the dialog first, so it is not left over the gallery, and any cancel
		// listener on it still runs.
		dialog.cancel();
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("image/*");
		activity.startActivityForResult(intent, 0);
	}
}
