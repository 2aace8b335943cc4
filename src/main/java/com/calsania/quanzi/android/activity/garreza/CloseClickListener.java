/*
 * Closes GarreZaCommentActivity when the attached view is clicked, by calling finish on the
 * activity it was built with.
 */
package com.calsania.quanzi.android.activity.garreza;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	final GarreZaCommentActivity	activity;
	CloseClickListener(GarreZaCommentActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		this.activity.finish();
	}
}
