/*
 * Exit button of a dialog on the second forgot-password page. It dismisses the dialog first, so
 * the dialog is gone before pop() is called on the shared ActivityStack.
 */
package com.calsania.quanzi.android.activity.user;

import android.app.Dialog;
import android.view.View;

import com.calsania.quanzi.android.util.ActivityStack;

class LosePassPage2ExitListener implements View.OnClickListener {
	final LosePassPage2Activity activity;
	private final Dialog dialog;

	LosePassPage2ExitListener(LosePassPage2Activity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		ActivityStack.getInstance().pop();
	}
}
