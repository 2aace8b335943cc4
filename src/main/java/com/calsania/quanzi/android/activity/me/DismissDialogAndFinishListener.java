/*
 * Click handler that dismisses the dialog it was built with and then finishes the
 * BindPhoneActivity2 it belongs to, closing both with one tap.
 */
package com.calsania.quanzi.android.activity.me;

import android.app.Dialog;
import android.view.View;

class DismissDialogAndFinishListener implements View.OnClickListener {
	final BindPhoneActivity2 activity;
	private final Dialog dialog;

	DismissDialogAndFinishListener(BindPhoneActivity2 activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.finish();
	}
}
