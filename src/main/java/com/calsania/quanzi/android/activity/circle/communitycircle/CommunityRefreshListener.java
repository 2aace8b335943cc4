/*
 * Turns a pull at the list end into the next page request. A non-empty saved keyword is sent as
 * the name filter again, and a null or empty one is sent as an empty string, so null never reaches
 * the request.
 */
package com.calsania.quanzi.android.activity.circle.communitycircle;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

class CommunityRefreshListener implements OnRefreshListener<ListView>{
	final SelectCommunityActivity activity;
	CommunityRefreshListener(SelectCommunityActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		if (activity.searchKeyword != null && !activity.searchKeyword.isEmpty()) {
			this.activity.requestCommunities(activity.searchKeyword);
		} else {
			this.activity.requestCommunities("");
		}
	}
}
