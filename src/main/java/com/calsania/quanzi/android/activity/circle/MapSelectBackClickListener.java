/*
 * Back button handler for the place picker; finishing with no setResult leaves the caller with
 * RESULT_CANCELED.
 */
package com.calsania.quanzi.android.activity.circle;

import android.view.View;

/**
 * Leaves the place picker without a place.
 */
class MapSelectBackClickListener implements View.OnClickListener {
	final MapSelectActivity activity;

	MapSelectBackClickListener(MapSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
