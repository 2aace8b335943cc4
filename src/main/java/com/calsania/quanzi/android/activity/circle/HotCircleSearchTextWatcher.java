/*
 * Watches the search field. When the field becomes empty it hides the clear button, shows loading,
 * loads more hot circles, limits pulling to the list end and tags the list "null". When the field
 * has any text it shows the clear button.
 */
package com.calsania.quanzi.android.activity.circle;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class HotCircleSearchTextWatcher implements TextWatcher
{
	final HotCircleActivity activity;
	
	HotCircleSearchTextWatcher(final HotCircleActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void afterTextChanged(Editable s) 
	{
		if (s==null||s.length()==0)
    	{
    		activity.clearButton.setVisibility(View.GONE);
    		
    		activity.showLoading();
    		activity.loadMoreHotCircles();
    		activity.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
    		// Replaces the "has" tag, so HotCircleRefreshListener no longer continues the old
    		// search on pull.
    		activity.listView.setTag("null");
    	}
    	else
    	{
    		activity.clearButton.setVisibility(View.VISIBLE);
    	}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}

}
