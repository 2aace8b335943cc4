/*
 * Receives SMS SDK callbacks for ChangePassActivity1 and routes them by event type:
 * code-submission results go to handleSmsEvent, code-request results go to handleSmsResult, and
 * any other event is ignored.
 */
package com.calsania.quanzi.android.activity.me;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

class ChangePassSmsEventHandler extends EventHandler {
    final ChangePassActivity1 activity;

    ChangePassSmsEventHandler(ChangePassActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void afterEvent(final int event, final int result, final Object data) {
        if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
            activity.handleSmsEvent(result, data);
        } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
            activity.handleSmsResult(result, data);
        }
    }
}
