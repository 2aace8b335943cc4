/*
 * Forwards every SMSSDK event for the first forgot-password page to LosePassSmsEventRunnable on
 * the UI thread, where it may touch dialogs and views.
 */
package com.calsania.quanzi.android.activity.user;

import cn.smssdk.EventHandler;

class LosePassSmsEventHandler extends EventHandler {
	final LosePassPage1Activity activity;

	LosePassSmsEventHandler(LosePassPage1Activity activity) {
		this.activity = activity;
	}

	@Override
	public void afterEvent(final int event, final int result, final Object data) {
		activity.runOnUiThread(new LosePassSmsEventRunnable(this,result,event,data));
	}
}
