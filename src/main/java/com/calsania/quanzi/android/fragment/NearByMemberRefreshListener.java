/*
 * A pull on the nearby-member list view calls the fragment's loadMore, whereas the click listener
 * calls loadMembers.
 */
package com.calsania.quanzi.android.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

class NearByMemberRefreshListener implements
		OnRefreshListener<ListView> {
	final NearByMemberFragment fragment;

	NearByMemberRefreshListener(NearByMemberFragment f) {
		fragment = f;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		fragment.loadMore();
	}
}
