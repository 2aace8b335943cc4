/*
 * Dialog button handler that closes its dialog and then calls collect on GarreZaDetailActivity.
 */
package com.calsania.quanzi.android.activity.garreza;

import android.app.Dialog;
import android.view.View;

class SecondDialogClickListener implements android.view.View.OnClickListener {
	final GarreZaDetailActivity activity;
	private final Dialog dialog;
	@Override
	public void onClick(View view) {
		// The null and isShowing checks let the listener work with no dialog, or after the dialog
		// has already been dismissed.
		if (dialog != null && dialog.isShowing())
            dialog.cancel();
		activity.collect();
	}
	SecondDialogClickListener(GarreZaDetailActivity cirsaiddetailactivity, Dialog dialog1) {
		super();
		activity = cirsaiddetailactivity;
		dialog = dialog1;
	}
}
