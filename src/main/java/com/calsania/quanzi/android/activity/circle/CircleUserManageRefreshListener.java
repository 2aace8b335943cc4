/*
 * Passes each pull-to-refresh gesture on the member management list to the activity's
 * loadMoreUsers and does nothing else.
 */
package com.calsania.quanzi.android.activity.circle;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class CircleUserManageRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final CircleUserManageActivity activity;

    CircleUserManageRefreshListener(CircleUserManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadMoreUsers();
    }
}
