/*
 * Retry click handler for the nearby error view. It restarts location through startLocating
 * instead of reloading directly.
 */
package com.calsania.quanzi.android.activity.garreza;

import android.view.View;

class NearByRetryClickListener implements View.OnClickListener {

	final GarreZaNearByActivity activity;
	
	NearByRetryClickListener(GarreZaNearByActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.startLocating();
	}

}
