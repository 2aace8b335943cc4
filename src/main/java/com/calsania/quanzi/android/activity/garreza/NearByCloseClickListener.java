/*
 * Click handler that closes GarreZaNearByActivity by calling finish on it, whichever view it is
 * attached to.
 */
package com.calsania.quanzi.android.activity.garreza;

import android.view.View;

class NearByCloseClickListener implements View.OnClickListener{

	final GarreZaNearByActivity activity;
	
	NearByCloseClickListener(GarreZaNearByActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
