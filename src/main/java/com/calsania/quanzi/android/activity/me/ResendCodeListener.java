/*
 * Click handler for the resend dialog on BindPhoneActivity2. It closes the dialog, replaces any
 * showing progress dialog with a new loading dialog (the factory may return null), turns the
 * resend label white and asks SMSSDK for a code for the trimmed phone number.
 */
package com.calsania.quanzi.android.activity.me;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;

import com.calsania.quanzi.android.dialog.LoadingDialogFactory;

import cn.smssdk.SMSSDK;

class ResendCodeListener implements View.OnClickListener {
	final BindPhoneActivity2 activity;
	private final Dialog dialog;

	ResendCodeListener(BindPhoneActivity2 activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();

		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}

		activity.progressDialog = LoadingDialogFactory.create(activity.context);
		if (activity.progressDialog != null) {
			activity.progressDialog.show();
		}

		activity.resendView.setTextColor(Color.WHITE);
		SMSSDK.getVerificationCode(activity.countryCode, activity.phoneNumber.trim());
	}
}
