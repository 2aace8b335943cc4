/*
 * Links the pull-to-refresh list on GarreZaCommentActivity to comment loading: each pull calls
 * loadComments on the activity. The indicator stays on until something calls onRefreshComplete, as
 * CirCommentLoadTask does.
 */
package com.calsania.quanzi.android.activity.garreza;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

class GarreZaCommentRefreshListener implements OnRefreshListener<ListView> {
	final GarreZaCommentActivity	activity;
	GarreZaCommentRefreshListener(GarreZaCommentActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		this.activity.loadComments();
	}
}
