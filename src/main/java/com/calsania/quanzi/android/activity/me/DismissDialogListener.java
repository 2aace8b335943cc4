/*
 * Click handler that dismisses the dialog it was built with and leaves the BindPhoneActivity2
 * screen open.
 */
package com.calsania.quanzi.android.activity.me;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {
	final BindPhoneActivity2 activity;
	private final Dialog dialog;

	DismissDialogListener(BindPhoneActivity2 activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
