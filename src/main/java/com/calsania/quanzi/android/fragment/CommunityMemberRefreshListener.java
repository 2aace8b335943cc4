/*
 * Uses the single-callback OnRefreshListener, so every refresh gesture the member list reports,
 * whichever way it was pulled, calls loadMore on CommunityMemberFragment.
 */
package com.calsania.quanzi.android.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

class CommunityMemberRefreshListener implements OnRefreshListener<ListView> {
	final CommunityMemberFragment fragment;

	CommunityMemberRefreshListener(CommunityMemberFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		fragment.loadMore();
	}
}
