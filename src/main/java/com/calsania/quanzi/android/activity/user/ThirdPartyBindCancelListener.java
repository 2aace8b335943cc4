/*
 * Cancel button of the phone-binding prompt. It only dismisses the dialog, so no user data is
 * loaded and the user stays on the login screen.
 */
package com.calsania.quanzi.android.activity.user;

import android.view.View;

import com.calsania.quanzi.android.dialog.AlertDialogBuilder;

class ThirdPartyBindCancelListener implements View.OnClickListener {
	final ThirdPartyLoginCallback2 callback;
	private final AlertDialogBuilder dialog;

	ThirdPartyBindCancelListener(ThirdPartyLoginCallback2 callback, AlertDialogBuilder dialog) {
		this.callback = callback;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
