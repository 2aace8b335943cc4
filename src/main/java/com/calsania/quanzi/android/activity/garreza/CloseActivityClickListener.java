/*
 * Click handler that closes GarreZaDetailActivity by calling finish, whichever view it is attached
 * to.
 */
package com.calsania.quanzi.android.activity.garreza;

import android.view.View;

class CloseActivityClickListener implements View.OnClickListener {

	final GarreZaDetailActivity activity;

	CloseActivityClickListener(GarreZaDetailActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.finish();
	}

}
