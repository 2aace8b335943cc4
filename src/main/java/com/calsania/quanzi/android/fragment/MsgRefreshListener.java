/*
 * On a pull-to-refresh gesture, starts a new thread that runs a MsgRefreshTask, so the reload work
 * happens off the calling thread.
 */
package com.calsania.quanzi.android.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

class MsgRefreshListener implements OnRefreshListener<ListView> {
	final PersonMsgRemindFragment fragment;

	MsgRefreshListener(PersonMsgRemindFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// The task receives this listener and reaches the fragment through its fragment field.
		final Runnable refreshRunnable = new MsgRefreshTask(this);
		final Thread refreshThread = new Thread(refreshRunnable);
		refreshThread.start();
	}
}
