/*
 * Dialog button handler on the second forgot-password page. It only dismisses the given dialog and
 * leaves the activity as it is.
 */
package com.calsania.quanzi.android.activity.user;

import android.app.Dialog;
import android.view.View;

class LosePassPage2CancelListener implements View.OnClickListener {
	final LosePassPage2Activity activity;
	private final Dialog dialog;

	LosePassPage2CancelListener(LosePassPage2Activity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
