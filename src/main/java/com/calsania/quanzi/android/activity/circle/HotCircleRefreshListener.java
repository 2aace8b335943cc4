/*
 * Pull-to-refresh handler that uses the list's tag to choose the next data source.
 */
package com.calsania.quanzi.android.activity.circle;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class HotCircleRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView>
{
    final HotCircleActivity activity;
    
    HotCircleRefreshListener(final HotCircleActivity activity)
    {
    	this.activity = activity;
    }
    
    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView)
    {
        // HotCircleSearchClickListener sets the tag "has" after a search, so a pull continues that
        // search with the saved keyword and true as its second argument; "null", any other tag or
        // no tag loads more hot circles.
        if ("has".equals(refreshView.getTag()))
        {
        	activity.searchCircles(activity.searchKeyword, true);
        }
        else if ("null".equals(refreshView.getTag()))
        {
            activity.loadMoreHotCircles();
        }
        else
        {
        	activity.loadMoreHotCircles();
        }
    }
}
