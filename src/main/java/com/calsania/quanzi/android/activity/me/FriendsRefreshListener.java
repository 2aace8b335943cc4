/*
 * Pull to refresh on the friends list calls loadFriends with false, unlike FriendsLoadListener,
 * which passes true.
 */
package com.calsania.quanzi.android.activity.me;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class FriendsRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final MyFriendsActivity activity;

    FriendsRefreshListener(MyFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadFriends(false);
    }
}
