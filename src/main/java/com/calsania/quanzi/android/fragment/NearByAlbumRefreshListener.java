/*
 * Splits the two pull directions of the nearby album grid: pulling down asks the fragment for
 * newer entries through loadNew, and pulling up asks for more through loadMore.
 */
package com.calsania.quanzi.android.fragment;

import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

class NearByAlbumRefreshListener implements
		OnRefreshListener2<GridView> {
	final NearByAblumFragment fragment;

	NearByAlbumRefreshListener(NearByAblumFragment f) {
		fragment = f;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
		fragment.loadNew();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
		fragment.loadMore();
	}

}
