/*
 * Pull-to-refresh listener for the favorites list; each pull calls loadFavorites(false), as
 * opposed to the reload button, which passes true.
 */
package com.calsania.quanzi.android.activity.me;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

class FavoritesRefreshListener implements OnRefreshListener<ListView> {
    final FavoritesActivity activity;

    FavoritesRefreshListener(FavoritesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadFavorites(false);
    }
}
