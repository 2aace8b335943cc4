/*
 * Drives a one-second countdown on ChangePassActivity1's resend button by re-posting messages
 * whose what is 1 through the activity's countdownHandler; any other message is only passed on to
 * the base Handler.
 */
package com.calsania.quanzi.android.activity.me;

import android.os.Handler;
import android.os.Message;

import com.calsania.quanzi.android.R;

class ChangePassCountdownHandler extends Handler {
    final ChangePassActivity1 activity;

    ChangePassCountdownHandler(ChangePassActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Each tick lowers the shared countdown. From 60, the button shows (59) and a new message
        // is posted 1000 ms later. When the countdown reaches 0, the button is re-enabled and the
        // countdown is reset to 60 for the next send.
        if (msg.what == 1) {
            --activity.countdown;
            if (activity.countdown==0){
                activity.resendButton.setText("重新发送");
                activity.resendButton.setTextColor(activity.getResources().getColor(R.color.heading));
                activity.resendButton.setEnabled(true);
                activity.countdown = 60;
            } else {
                String completeText = activity.getString(R.string.resend_code, "("+activity.countdown+")");
                activity.resendButton.setText(completeText);
                Message message = activity.countdownHandler.obtainMessage(1);
                activity.countdownHandler.sendMessageDelayed(message, 1000);
                activity.resendButton.setEnabled(false);
            }
        }
        super.handleMessage(msg);
    }
}
