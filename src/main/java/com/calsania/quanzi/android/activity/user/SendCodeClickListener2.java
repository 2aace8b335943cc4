/*
 * Click handler for the resend-code choice shown in a dialog.
 */
package com.calsania.quanzi.android.activity.user;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;

import cn.smssdk.SMSSDK;

import com.calsania.quanzi.android.dialog.LoadingDialogFactory;

/** "重新获取验证码" on lost-password page 2: asks SMSSDK for a new code. */
class SendCodeClickListener2 implements View.OnClickListener {
	private final LosePassPage2Activity activity;
	private final Dialog dialog;

	SendCodeClickListener2(LosePassPage2Activity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		// A dialog still showing is dismissed before the field is replaced, so no shown dialog
		// loses its only reference.
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
		activity.progressDialog = LoadingDialogFactory.create(activity.context);
		activity.progressDialog.show();
		activity.countdownText.setTextColor(Color.WHITE);
		// The phone is trimmed, and the code request goes to the country code the activity holds.
		SMSSDK.getVerificationCode(activity.countryCode, activity.phone.trim());
	}
}
