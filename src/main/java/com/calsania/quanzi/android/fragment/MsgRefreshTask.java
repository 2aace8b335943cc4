/*
 * Runs off the UI thread, then posts MsgRefreshRunnable to the activity of the listener's
 * fragment.
 */
package com.calsania.quanzi.android.fragment;

/**
 * Worker half of the conversation pull-down: hands the reload to the UI thread.
 */
class MsgRefreshTask implements Runnable {
	final MsgRefreshListener listener;

	MsgRefreshTask(MsgRefreshListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		// The runnable is given this task so it can reach the listener and, through it, the
		// fragment.
		listener.fragment.getActivity().runOnUiThread(new MsgRefreshRunnable(this));
	}
}
