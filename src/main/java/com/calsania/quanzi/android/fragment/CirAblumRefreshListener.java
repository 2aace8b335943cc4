/*
 * Forwards the two pull gestures of a pull-to-refresh grid to the stored fragment: a pull down
 * calls loadNewer, and a pull up calls loadPage with false.
 */
package com.calsania.quanzi.android.fragment;

import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

class CirAblumRefreshListener implements OnRefreshListener2<GridView> {
	final CirAblumFragment fragment;

	CirAblumRefreshListener(CirAblumFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
		fragment.loadNewer();
	}
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
		fragment.loadPage(false);
	}
}
