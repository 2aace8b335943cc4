/*
 * Receives SMSSDK events for BindPhoneActivity1 and passes each event, result and data to a
 * SmsResultRunnable on the activity's UI thread.
 */
package com.calsania.quanzi.android.activity.me;

import cn.smssdk.EventHandler;

class SmsEventHandler2 extends EventHandler {
    final BindPhoneActivity1 activity;

    SmsEventHandler2(BindPhoneActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void afterEvent(final int event, final int result, final Object data) {
        activity.runOnUiThread(new SmsResultRunnable(this,event, result, data));
    }
}
