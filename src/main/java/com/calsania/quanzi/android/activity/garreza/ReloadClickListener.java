/*
 * Click handler that calls togglePraise on GarreZaDetailActivity each time its view is tapped.
 */
package com.calsania.quanzi.android.activity.garreza;

import android.view.View;

class ReloadClickListener implements View.OnClickListener{

	final GarreZaDetailActivity activity;
	
	ReloadClickListener(GarreZaDetailActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View paramView) {
		activity.togglePraise();
	}

}
