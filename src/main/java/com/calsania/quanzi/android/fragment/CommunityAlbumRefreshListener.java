/*
 * Connects the album grid's two-direction pull-to-refresh to CommunityAblumFragment: a pull down
 * calls loadNewer and a pull up calls loadMore, with no state kept here beyond the fragment
 * reference.
 */
package com.calsania.quanzi.android.fragment;

import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

class CommunityAlbumRefreshListener implements OnRefreshListener2<GridView> {
	final CommunityAblumFragment fragment;

	CommunityAlbumRefreshListener(CommunityAblumFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
		fragment.loadNewer();
	}
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
		fragment.loadMore();
	}
}
