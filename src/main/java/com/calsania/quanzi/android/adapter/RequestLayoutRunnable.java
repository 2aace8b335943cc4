/*
 * Lets a layout request be posted to a handler or view queue and run later on that queue's thread.
 */
package com.calsania.quanzi.android.adapter;

import android.view.View;

/**
 * Asks a view to measure and lay out again.
 */
class RequestLayoutRunnable implements Runnable {
	private final View view;

	RequestLayoutRunnable(View view) {
		this.view = view;
	}

	@Override
	public void run() {
		view.requestLayout();
	}
}
