/*
 * Calls activity.loadUsers each time the list is pulled down. The refresh indicator stays until
 * onRefreshComplete is called on the list, as PopularityLoadCallback does.
 */
package com.calsania.quanzi.android.activity.me;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 列表下拉刷新监听器
 */
class PopularityRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final MyPopularityActivity activity;

    PopularityRefreshListener(MyPopularityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadUsers();
    }
}
