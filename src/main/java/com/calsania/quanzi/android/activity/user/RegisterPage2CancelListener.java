/*
 * When the dialog is cancelled, for example with the back button, the resend label is made
 * tappable again.
 */
package com.calsania.quanzi.android.activity.user;

import android.content.DialogInterface;

class RegisterPage2CancelListener implements DialogInterface.OnCancelListener{
	final RegisterPage2Activity activity;

	RegisterPage2CancelListener(RegisterPage2Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		activity.resendLabel.setEnabled(true);
	}
}
