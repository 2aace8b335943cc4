/*
 * Dialog button handler on the first forgot-password page. It only dismisses the given dialog and
 * leaves the activity as it is.
 */
package com.calsania.quanzi.android.activity.user;

import android.app.Dialog;
import android.view.View;

class LosePassPage1CancelListener implements View.OnClickListener {
	final LosePassPage1Activity activity;
	private final Dialog dialog;

	LosePassPage1CancelListener(LosePassPage1Activity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
