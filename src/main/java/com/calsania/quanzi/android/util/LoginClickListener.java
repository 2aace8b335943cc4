/*
 * Click handler that closes its dialog and opens LoginActivity from the stored context.
 */
package com.calsania.quanzi.android.util;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.calsania.quanzi.android.activity.user.LoginActivity;

class LoginClickListener implements View.OnClickListener {
	
	private final Dialog dialog;
	private final Context context;
	
	LoginClickListener(Dialog dialog, Context context) {
		this.dialog = dialog;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		// Cancels only if the dialog is still showing; the login screen starts either way, using
		// the context given at construction.
		if(dialog.isShowing()) {
			dialog.cancel();
		}
		context.startActivity(new Intent(context, LoginActivity.class));
	}

}
