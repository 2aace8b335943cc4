/*
 * Maps pull gestures on the sent packet list. Pulling down reloads the first page with false as
 * the flag, and pulling up asks the fragment to load more.
 */
package com.calsania.quanzi.android.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

class SendPacketRefreshListener implements OnRefreshListener2<ListView> {

	final SendRedPacketFragment	fragment;

	SendPacketRefreshListener(SendRedPacketFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		fragment.loadFirstPage(false);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		fragment.loadMore();
	}

}
