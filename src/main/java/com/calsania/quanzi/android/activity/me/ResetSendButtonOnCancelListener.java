/*
 * When a BindPhoneActivity2 dialog is cancelled, re-enables that activity's resend view so it can
 * be tapped again.
 */
package com.calsania.quanzi.android.activity.me;

import android.content.DialogInterface;

class ResetSendButtonOnCancelListener implements DialogInterface.OnCancelListener {
	final BindPhoneActivity2 activity;

	ResetSendButtonOnCancelListener(BindPhoneActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		activity.resendView.setEnabled(true);
	}
}
