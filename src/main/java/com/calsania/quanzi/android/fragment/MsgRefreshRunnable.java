/*
 * Reloads the fragment's conversation data, tells the adapter to redraw, then ends the list's
 * refresh indicator, in that order.
 */
package com.calsania.quanzi.android.fragment;

class MsgRefreshRunnable implements Runnable {
	final MsgRefreshTask task;
	
	MsgRefreshRunnable(MsgRefreshTask task) {
		this.task = task;
	}
	
	@Override
	public void run() {
		task.listener.fragment.refreshData();
		task.listener.fragment.conversationAdapter.notifyDataSetChanged();
		task.listener.fragment.conversationList.onRefreshComplete();
	}
}
