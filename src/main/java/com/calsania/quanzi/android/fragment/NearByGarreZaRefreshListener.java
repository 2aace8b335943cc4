/*
 * Splits the two pull directions of the nearby posts list: pulling down calls the fragment's
 * loadNew for newer posts, and pulling up calls loadMore for further ones.
 */
package com.calsania.quanzi.android.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

class NearByGarreZaRefreshListener implements
		OnRefreshListener2<ListView> {
	final NearByGarreZaFragment fragment;

	NearByGarreZaRefreshListener(NearByGarreZaFragment f) {
		fragment = f;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		fragment.loadNew();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		fragment.loadMore();
	}
}
