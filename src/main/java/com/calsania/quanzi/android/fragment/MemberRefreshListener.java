/*
 * Links the member list's pull-to-refresh to paging: each refresh the single-direction listener
 * reports calls loadMoreMembers instead of reloading from the start.
 */
package com.calsania.quanzi.android.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class MemberRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final CirMemberFragment fragment;

	MemberRefreshListener(CirMemberFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		fragment.loadMoreMembers();
	}
}
