/*
 * Uses OnRefreshListener2 so each pull direction of the post list gets its own handler: a pull
 * down calls loadNewerSaids, and a pull up calls loadMoreSaids.
 */
package com.calsania.quanzi.android.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class SaidRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final GarreZaFragment fragment;

	SaidRefreshListener(GarreZaFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		fragment.loadNewerSaids();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		fragment.loadMoreSaids();
	}

}
