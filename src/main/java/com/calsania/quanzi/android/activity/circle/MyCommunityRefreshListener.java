/*
 * Pull-to-refresh handler that always reloads the community list of MyCommunityListActivity,
 * whatever the pull direction or list tag.
 */
package com.calsania.quanzi.android.activity.circle;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class MyCommunityRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView>
{
	final MyCommunityListActivity activity;
	
	MyCommunityRefreshListener(final MyCommunityListActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView)
	{
		activity.reloadCommunities();
	}
}
