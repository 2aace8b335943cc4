/*
 * Cancels the dialog it was built with when its button is clicked.
 */
package com.calsania.quanzi.android.activity.garreza;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

class DialogCancelClickListener implements OnClickListener {
	final GarreZaPublishActivity activity;
	
	private final Dialog dialog;

	DialogCancelClickListener(GarreZaPublishActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		// cancel() rather than dismiss() also runs the dialog's cancel listener, if one is set.
		dialog.cancel();
	}
}
