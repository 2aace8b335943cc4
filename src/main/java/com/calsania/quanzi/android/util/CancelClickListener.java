/*
 * Click handler that cancels the dialog it was given, whichever view was clicked.
 */
package com.calsania.quanzi.android.util;

import android.app.Dialog;
import android.view.View;

class CancelClickListener implements View.OnClickListener {

	private final Dialog dialog;
	
	CancelClickListener(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.cancel();
	}

}
