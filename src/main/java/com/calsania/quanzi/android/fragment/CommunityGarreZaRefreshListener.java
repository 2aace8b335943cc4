/*
 * Connects the list's two-direction pull-to-refresh to CommunityGarreZaFragment: a pull down calls
 * loadNewer and a pull up calls loadMore; the listener holds nothing but the fragment reference.
 */
package com.calsania.quanzi.android.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

class CommunityGarreZaRefreshListener implements OnRefreshListener2<ListView> {
	final CommunityGarreZaFragment fragment;

	CommunityGarreZaRefreshListener(CommunityGarreZaFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		fragment.loadNewer();
	}
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		fragment.loadMore();
	}
}
