/*
 * Forwards a pull on the focus scroll view to the fragment's loadFriends; the focus load task ends
 * the refresh with onRefreshComplete.
 */
package com.calsania.quanzi.android.fragment;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

class MyFocusRefreshListener implements OnRefreshListener<ScrollView> {
	
	final MyFocusFragment fragment;
	
	MyFocusRefreshListener(MyFocusFragment f){
		fragment = f;
	}
	
	@Override
	public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
		fragment.loadFriends();
	}

}
