/*
 * Drives the resend countdown on the second forgot-password page. Each message with what 1 takes
 * one second off activity.secondsLeft, shows the time left and schedules the next tick.
 */
package com.calsania.quanzi.android.activity.user;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

import com.calsania.quanzi.android.R;

class LosePassCountdownHandler extends Handler {
	final LosePassPage2Activity activity;

	LosePassCountdownHandler(LosePassPage2Activity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// ticks once per second until the code may be sent again
		if (msg.what == 1) {
			activity.secondsLeft -= 1;
			// At zero no further message is posted, so the chain stops. The label becomes a green,
			// tappable resend prompt and the counter is reset to 60; for example, secondsLeft 1
			// ticks to 0 here.
			if (activity.secondsLeft == 0) {
				activity.countdownText.setText("重新发送");
				activity.countdownText.setTextColor(Color.GREEN);
				activity.countdownText.setEnabled(true);
				activity.secondsLeft = 60;
			} else {
				String str = activity.getString(
						R.string.forgetway_timeleft, "(" + activity.secondsLeft + ")");
				activity.countdownText.setText(str);
				// Each tick schedules exactly one more, 1000 ms later, so a count of 60 takes
				// about a minute.
				Message msg1 = activity.countdownHandler.obtainMessage(1);
				activity.countdownHandler.sendMessageDelayed(msg1, 1000);
				activity.countdownText.setEnabled(false);
			}
		}
		super.handleMessage(msg);
	}
}
