/*
 * Relays a pull on the own-posts scroll view to the fragment's loadPage; the matching load task
 * ends the refresh with onRefreshComplete.
 */
package com.calsania.quanzi.android.fragment;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

class MyGarreZaRefreshListener implements OnRefreshListener<ScrollView> {
	final MyGarreZaFragment fragment;

	MyGarreZaRefreshListener(MyGarreZaFragment f) {
		fragment = f;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
		fragment.loadPage();
	}
}
