/*
 * Connects the pull-to-refresh gesture on a ListView to SendRedPacket: each pull calls loadFriends
 * on the activity it holds.
 */
package com.calsania.quanzi.android.activity.wallet.sendredpacket;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

class PullRefreshListener implements OnRefreshListener<ListView> {

	final SendRedPacket packet;

	PullRefreshListener(SendRedPacket packet) {
		this.packet = packet;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> arg0) {
		packet.loadFriends();
	}
}
