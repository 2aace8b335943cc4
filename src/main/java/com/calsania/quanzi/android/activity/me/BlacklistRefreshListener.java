/*
 * Pull-to-refresh listener for the blacklist list view; each pull asks BlacklistActivity to
 * request the blacklist again with false, the flag value used here, as opposed to the reload
 * button's true.
 */
package com.calsania.quanzi.android.activity.me;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

class BlacklistRefreshListener implements OnRefreshListener<ListView> {
    final BlacklistActivity activity;

    BlacklistRefreshListener(BlacklistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.requestBlacklist(false);
    }
}
