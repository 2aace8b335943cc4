/*
 * Turns a pull on the album scroll view into a call to the owning fragment's loadPage, which is
 * where further album entries are requested.
 */
package com.calsania.quanzi.android.fragment;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

class AlbumRefreshListener implements OnRefreshListener<ScrollView>{
	final MyAblumFragment fragment;
	
	AlbumRefreshListener(MyAblumFragment f){
		fragment = f;
	}
	@Override
	public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
		fragment.loadPage();
	}

}
