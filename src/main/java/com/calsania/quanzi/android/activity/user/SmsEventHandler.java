/*
 * Receives SMSSDK events for RegisterPage1Activity and reposts each one through runOnUiThread,
 * because SmsEventRunnable touches dialogs and views.
 */
package com.calsania.quanzi.android.activity.user;

import cn.smssdk.EventHandler;

class SmsEventHandler extends EventHandler {

	final RegisterPage1Activity activity;

	SmsEventHandler(RegisterPage1Activity activity) {
		this.activity = activity;
	}

	@Override
	public void afterEvent(int event, int result, final Object data) {
		activity.runOnUiThread(new SmsEventRunnable(this, result, event, data));
	}
}
