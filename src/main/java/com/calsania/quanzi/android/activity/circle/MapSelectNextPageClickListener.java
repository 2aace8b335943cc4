/*
 * Moves the POI search to its next page, but only once a query, a search and a result exist.
 */
package com.calsania.quanzi.android.activity.circle;

import android.view.View;

import com.calsania.quanzi.android.util.ToastUtil;

class MapSelectNextPageClickListener implements View.OnClickListener
{
    final MapSelectActivity activity;
    
    MapSelectNextPageClickListener(final MapSelectActivity activity)
    {
    	this.activity = activity;
    }
    
	@Override
	public void onClick(View v)
	{
        // Before any search has run, the click does nothing.
        if (activity.poiQuery != null 
        	&& activity.poiSearch != null
        	&& activity.poiResult != null)
        {// 如果当前已经进行了一次查询，即点击下一页
        	// Page numbers run from 0 to getPageCount()-1. With 3 pages and selectedIndex 1, the
        	// index becomes 2 and the search runs again; at index 2 a toast appears instead.
        	if (activity.poiResult.getPageCount() - 1
        			> activity.selectedIndex) 
        	{
        		activity.selectedIndex++;
        		activity.poiQuery.setPageNum(activity.selectedIndex);//设置后一页  
        		activity.poiSearch.searchPOIAsyn();// 发起下一次检索
        	}
        	else
        	{
        		ToastUtil.showText(activity.getApplicationContext(), "no result");
        	}
        }
	}
}
