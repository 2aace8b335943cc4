/*
 * Ticks the resend countdown on RegisterPage2Activity: each what==1 message decrements the
 * activity's countdownSeconds and either re-enables the resend label at zero or shows the
 * remaining seconds and queues the next tick.
 */
package com.calsania.quanzi.android.activity.user;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

import com.calsania.quanzi.android.R;

/**
 * 秒数倒计时处理器
 */
class CountdownHandler extends Handler {
    final RegisterPage2Activity activity;

    CountdownHandler(RegisterPage2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            activity.countdownSeconds--;
            if (activity.countdownSeconds == 0) {// 已发送过,再次发送，恢复原样
                activity.resendLabel.setText("重新发送");
                activity.resendLabel.setTextColor(Color.GREEN);
                activity.resendLabel.setEnabled(true);
                // Reset for the next send, so a value that just fell from 1 to 0 becomes 60 again.
                activity.countdownSeconds = 60;
            } else {
                String s = activity.getString(R.string.resend_count_down, "(" + activity.countdownSeconds + ")");
                activity.resendLabel.setText(s);
                Message message = activity.timerHandler.obtainMessage(1);
                // Chains the next tick one second later through the activity's timerHandler; only
                // the non-zero branch reschedules, so the loop ends at zero.
                activity.timerHandler.sendMessageDelayed(message, 1000);
                activity.resendLabel.setEnabled(false);
            }

        }
        super.handleMessage(msg);
    }
}
