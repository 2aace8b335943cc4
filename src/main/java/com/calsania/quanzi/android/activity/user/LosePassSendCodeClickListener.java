/*
 * Confirm-button handler that closes the confirmation dialog, shows a loading dialog and asks
 * SMSSDK to send a verification code to the entered number. The outcome comes back through an
 * SMSSDK EventHandler such as LosePassSmsEventHandler, which hides that loading dialog.
 */
package com.calsania.quanzi.android.activity.user;

import android.app.Dialog;
import android.util.Log;
import android.view.View;

import cn.smssdk.SMSSDK;

import com.calsania.quanzi.android.dialog.LoadingDialogFactory;

class LosePassSendCodeClickListener implements View.OnClickListener {
	final LosePassPage1Activity activity;
	private final Dialog dialog;
	private final String phone;
	private final String countryCode;

	LosePassSendCodeClickListener(LosePassPage1Activity activity, Dialog dialog, String phone, String countryCode) {
		this.activity = activity;
		this.dialog = dialog;
		this.phone = phone;
		this.countryCode = countryCode;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		if (activity.progressDialog != null
				&& activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
		// Any dialog still showing is dismissed first, so the field is never overwritten while its
		// dialog is visible. create may return null, hence the check below.
		activity.progressDialog = LoadingDialogFactory.create(activity.context);
		if(activity.progressDialog != null){
			activity.progressDialog.show();
		}
		Log.e("verification phone ==>>",phone);
		SMSSDK.getVerificationCode(countryCode, phone.trim());
	}
}
