/*
 * Click handler that calls loadDetail on GarreZaDetailActivity each time the bound view is tapped.
 */
package com.calsania.quanzi.android.activity.garreza;

import android.view.View;

class DetailClickListener implements android.view.View.OnClickListener {
	final GarreZaDetailActivity activity;
	@Override
	public void onClick(View view) {
		activity.loadDetail();
	}
	DetailClickListener(GarreZaDetailActivity cirsaiddetailactivity) {
		super();
		activity = cirsaiddetailactivity;
	}
}
