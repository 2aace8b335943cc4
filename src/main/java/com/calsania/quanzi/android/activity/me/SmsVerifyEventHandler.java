/*
 * Routes SMSSDK events for BindPhoneActivity2 by event code, passing result and error on
 * unchanged. Events other than 3 and 2 are ignored.
 */
package com.calsania.quanzi.android.activity.me;

import cn.smssdk.EventHandler;

class SmsVerifyEventHandler extends EventHandler {

    final BindPhoneActivity2 activity;

    SmsVerifyEventHandler(BindPhoneActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void afterEvent(int event, int result, Object error) {
        // SMSSDK event codes
        if (event == 3) {
            activity.onSmsSuccess(result, error);
        } else if (event == 2) {
            activity.onSmsFailure(result, error);
        }
    }
}
