/*
 * Routes SMSSDK callbacks to RemovePhoneActivity. A submitted-code event goes to postEvent and a
 * requested-code event goes to postResult. Any other event is ignored.
 */
package com.calsania.quanzi.android.activity.me;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

/**
 * 短信Handler
 */
class SmsEventHandler extends EventHandler {
    final RemovePhoneActivity activity;

    SmsEventHandler(RemovePhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterEvent(int event, int result, Object data) {
        if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
            activity.postEvent(result, data);
        } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
            activity.postResult(result, data);
        }
    }
}
