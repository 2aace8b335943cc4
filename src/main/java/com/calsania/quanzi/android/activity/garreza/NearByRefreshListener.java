/*
 * Routes the nearby list's pull gestures to GarreZaNearByActivity: pulling down calls loadNewer
 * and pulling up calls loadMore. The listener keeps no state besides the activity.
 */
package com.calsania.quanzi.android.activity.garreza;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

class NearByRefreshListener implements
		OnRefreshListener2<ListView> {
	
	final GarreZaNearByActivity activity;
	
	NearByRefreshListener(GarreZaNearByActivity activity){
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(
			PullToRefreshBase<ListView> refreshView) {
		activity.loadNewer();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.loadMore();
	}

}
