/*
 * Closes the dialog with cancel() rather than dismiss(), so an OnCancelListener on the dialog, if
 * one is set, also runs.
 */
package com.calsania.quanzi.android.activity.user;

import android.app.Dialog;
import android.view.View;

class RegisterPage3CancelClickListener implements View.OnClickListener {
	final RegisterPage3Activity activity;
	private final Dialog dialog;

	RegisterPage3CancelClickListener(RegisterPage3Activity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.cancel();
	}
}
