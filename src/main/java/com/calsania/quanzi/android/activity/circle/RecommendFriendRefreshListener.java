/*
 * Turns each pull-to-refresh on the recommended friends list into a load with the flag false, so
 * the reply leaves the placeholder and loading views alone.
 */
package com.calsania.quanzi.android.activity.circle;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RecommendFriendRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final RecommendFriendActivity activity;

    RecommendFriendRefreshListener(RecommendFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadUsers(false);
    }
}
