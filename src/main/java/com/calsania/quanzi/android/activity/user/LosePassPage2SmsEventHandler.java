/*
 * Routes SMSSDK callbacks for the second forgot-password page. A code-submission result goes to
 * dispatchSmsEvent and a code-request result goes to dispatchSmsResult. Any other event is
 * ignored.
 */
package com.calsania.quanzi.android.activity.user;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

class LosePassPage2SmsEventHandler extends EventHandler {
	final LosePassPage2Activity activity;

	LosePassPage2SmsEventHandler(LosePassPage2Activity activity) {
		this.activity = activity;
	}

	@Override
	public void afterEvent(int event, int result, Object data) {
		if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
			activity.dispatchSmsEvent(result, data);
		} else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
			activity.dispatchSmsResult(result, data);
		}
	}
}
