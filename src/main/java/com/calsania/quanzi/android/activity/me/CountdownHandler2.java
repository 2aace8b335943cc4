/*
 * Drives the one-second resend countdown on BindPhoneActivity2, updating its resend view on each
 * tick and re-enabling it when the count reaches zero.
 */
package com.calsania.quanzi.android.activity.me;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

import com.calsania.quanzi.android.R;

class CountdownHandler2 extends Handler {

    final BindPhoneActivity2 activity;

    CountdownHandler2(BindPhoneActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Each what==1 message is one tick, and other message codes skip the countdown. Starting
        // from 60, ticks 1 to 59 show 59 down to 1 and schedule the next tick, and tick 60 reaches
        // zero.
        if (msg.what == 1) {
            activity.countdownSeconds--;
            if (activity.countdownSeconds == 0) {
                activity.resendView.setText("重新发送");
                activity.resendView.setTextColor(Color.GREEN);
                activity.resendView.setEnabled(true);
                // Reset so the next countdown starts from 60 again.
                activity.countdownSeconds = 60;
            } else {
                String start = activity.getString(R.string.count_down, "(" + activity.countdownSeconds + ")");
                activity.resendView.setText(start);
                Message message = activity.handler.obtainMessage(1);
                activity.handler.sendMessageDelayed(message, 1000L);
                activity.resendView.setEnabled(false);
            }
        }
        super.handleMessage(msg);
    }
}
