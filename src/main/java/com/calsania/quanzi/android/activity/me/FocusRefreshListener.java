/*
 * Starts a focus list load when the pull gesture fires; the indicator keeps spinning until
 * onRefreshComplete is called, as FocusListLoadTask does.
 */
package com.calsania.quanzi.android.activity.me;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class FocusRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final MyFocusActivity activity;


    FocusRefreshListener(MyFocusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadFocusList();
    }
}
