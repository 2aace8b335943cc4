/*
 * Click handler that asks GarreZaDetailActivity to show its more-actions dialog through
 * showMoreDialog.
 */
package com.calsania.quanzi.android.activity.garreza;

import android.view.View;

class SecondaryClickListener implements View.OnClickListener {
	final GarreZaDetailActivity activity;

	SecondaryClickListener(GarreZaDetailActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.showMoreDialog();
	}
}
