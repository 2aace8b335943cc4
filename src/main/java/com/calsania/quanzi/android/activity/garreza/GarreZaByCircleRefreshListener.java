/*
 * Routes the list's pull gestures to GarreZaByTagFromCircleActivity: pulling down calls loadNewer
 * and pulling up calls loadMore.
 */
package com.calsania.quanzi.android.activity.garreza;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

class GarreZaByCircleRefreshListener implements
		OnRefreshListener2<ListView> {
	final GarreZaByTagFromCircleActivity activity;

	GarreZaByCircleRefreshListener(GarreZaByTagFromCircleActivity activity) {
		this.activity = activity;
	}

	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.loadNewer();
	}

	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.loadMore();
	}
}
