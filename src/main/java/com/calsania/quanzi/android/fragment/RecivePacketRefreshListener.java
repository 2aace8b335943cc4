/*
 * Maps the received packet list's two pull gestures. Pulling down reloads the first page with
 * false as the flag, and pulling up loads the next page.
 */
package com.calsania.quanzi.android.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

class RecivePacketRefreshListener implements OnRefreshListener2<ListView> {
	final ReciveRedPacketFragment	fragment;

	RecivePacketRefreshListener(ReciveRedPacketFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		fragment.loadFirstPage(false);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		fragment.loadNextPage();
	}
}
