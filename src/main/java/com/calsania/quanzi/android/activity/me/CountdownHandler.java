/*
 * Drives the resend countdown of RemovePhoneActivity, one tick per second. Each message whose what
 * is 1 lowers activity.countdown by one and posts the next tick a second later through
 * activity.handler. At zero the resend view is re-enabled and turns green, and the counter is
 * reset.
 */
package com.calsania.quanzi.android.activity.me;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

import com.calsania.quanzi.android.R;

/**
 * 重新倒计时Handler
 */
class CountdownHandler extends Handler {
    final RemovePhoneActivity activity;

    CountdownHandler(RemovePhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            activity.countdown--;
            if (activity.countdown == 0) {
                activity.resendView.setText("重新发送");
                activity.resendView.setTextColor(Color.GREEN);
                activity.resendView.setEnabled(true);
                // The counter is reset so the next round counts down again; starting from 60, it
                // takes 60 ticks to reach 0.
                activity.countdown = 60;
            } else {
                String txt = activity.getString(R.string.resend_txt, "(" + activity.countdown + ")");
                activity.resendView.setText(txt);

                // The next tick is posted through activity.handler, so the loop keeps running only
                // through whatever handler that field holds.
                Message m = activity.handler.obtainMessage(1);
                activity.handler.sendMessageDelayed(m, 1 * 1000);
                activity.resendView.setEnabled(false);
            }
        }
        super.handleMessage(msg);
    }
}
