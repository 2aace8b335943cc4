/*
 * Treats a pull on the scroll view as a request for more entries and delegates to the fragment's
 * loadMore.
 */
package com.calsania.quanzi.android.fragment;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

class OtherGarreZaRefreshListener implements OnRefreshListener<ScrollView> {

	final OtherGarreZaFragment fragment;

	OtherGarreZaRefreshListener(OtherGarreZaFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
		fragment.loadMore();
		
	}

}
