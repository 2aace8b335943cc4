/*
 * Turns a pull-down gesture on the detail list into a fresh detail request; RedPacketDetailRequest
 * ends the refresh state whether or not that request succeeds.
 */
package com.calsania.quanzi.android.activity.wallet.sendredpacket;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class DetailRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final SendRedPacketDetailActivity activity;

    DetailRefreshListener(SendRedPacketDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadDetails();
    }
}
