/*
 * Runnable that shows the nearby screen's location failure state, with a retry label, in place of
 * the list and loading views.
 */
package com.calsania.quanzi.android.activity.garreza;

import android.view.View;

class LocationFailedRunnable implements Runnable{

	final GarreZaNearByActivity activity;
	
	LocationFailedRunnable(GarreZaNearByActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
		// Does nothing once located is true, so a position that has already arrived keeps the
		// list.
		if (!activity.located) {
			activity.emptyText.setText("获取地理位置失败!");
			activity.reloadText.setText("再试一次");
			activity.errorView.setVisibility(View.VISIBLE);
			activity.loadingView.setVisibility(View.GONE);
			activity.listView.setVisibility(View.GONE);
		}
	}

}
