/*
 * Turns a pull on the circle list into a reload, passing true so a failed request keeps the
 * existing content.
 */
package com.calsania.quanzi.android.fragment;

import android.widget.ExpandableListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 下拉刷新监听器
 * 
 */
class PersonCircleRefreshListener implements
		PullToRefreshBase.OnRefreshListener<ExpandableListView> {
	final PersonCircleListFragment fragment;

	PersonCircleRefreshListener(PersonCircleListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
		fragment.loadCircles(true);
	}
}
