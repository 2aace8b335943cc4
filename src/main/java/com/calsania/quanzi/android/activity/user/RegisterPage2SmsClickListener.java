/*
 * Requests a fresh verification code on the second registration page. It first closes the
 * confirmation dialog and replaces any visible loading dialog with a new one. activity.code goes
 * in SMSSDK's country-code position, and the trimmed activity.phone is the number.
 */
package com.calsania.quanzi.android.activity.user;

import android.app.Dialog;
import android.view.View;

import cn.smssdk.SMSSDK;

import com.calsania.quanzi.android.dialog.LoadingDialogFactory;

class RegisterPage2SmsClickListener implements View.OnClickListener {
	final RegisterPage2Activity activity;
	private final Dialog dialog;

	RegisterPage2SmsClickListener(RegisterPage2Activity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}
		activity.loadingDialog = LoadingDialogFactory.create(activity.context);
		if(activity.loadingDialog != null){
			activity.loadingDialog.show();
		}
		// -1 is the ARGB int 0xFFFFFFFF, opaque white.
		activity.resendLabel.setTextColor(-1);
		SMSSDK.getVerificationCode(activity.code, activity.phone.trim());
	}
}
