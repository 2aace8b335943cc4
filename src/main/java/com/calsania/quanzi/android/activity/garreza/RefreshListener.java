/*
 * Routes the two pull gestures of a pull-to-refresh list to GarreZaByTagActivity: pulling down
 * calls loadNewer and pulling up calls loadMore. The refresh view argument is not used.
 */
package com.calsania.quanzi.android.activity.garreza;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final GarreZaByTagActivity activity;

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.loadNewer();
	}
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.loadMore();
	}
	RefreshListener(GarreZaByTagActivity cirsaidbytagactivity) {
		super();
		activity = cirsaidbytagactivity;
	}
}
