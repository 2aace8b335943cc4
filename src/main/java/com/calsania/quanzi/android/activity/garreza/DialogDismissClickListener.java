/*
 * Click handler for a dialog's confirm button: it closes the dialog and then asks
 * GarreZaDetailActivity to blacklist.
 */
package com.calsania.quanzi.android.activity.garreza;

import android.app.Dialog;
import android.view.View;

class DialogDismissClickListener implements View.OnClickListener{
	
	private final Dialog dialog;
	
	final GarreZaDetailActivity activity;
	
	DialogDismissClickListener(GarreZaDetailActivity activity, Dialog dialog){
		this.activity = activity;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		// A null or hidden dialog is skipped, but blacklist still runs.
		if(dialog != null && dialog.isShowing()) dialog.cancel();
		activity.blacklist();
	}
}
