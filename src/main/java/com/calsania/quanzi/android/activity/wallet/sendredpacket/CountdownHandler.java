/*
 * Drives the once-a-second countdown on PackRedPacket's resend-code view. Each message with what 1
 * lowers the shared packet.countdown, shows it in parentheses, keeps the view disabled and
 * schedules the next tick through packet.timerHandler. At zero it re-enables the view with a fixed
 * label and colour.
 */
package com.calsania.quanzi.android.activity.wallet.sendredpacket;

import android.os.Handler;
import android.os.Message;

class CountdownHandler extends Handler {

	final PackRedPacket packet;

	CountdownHandler(PackRedPacket packet) {
		this.packet = packet;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			packet.countdown--;
			if (packet.countdown == 0) {
				packet.resendCodeView.setText("\u91cd\u65b0\u53d1\u9001");
				packet.resendCodeView.setTextColor(0xff00ff00);
				packet.resendCodeView.setEnabled(true);
				// Resetting to 60 makes the next send start fresh. For example, countdown 2
				// becomes 1 and shows (1); the next tick reaches 0, ends the chain and lands here.
				packet.countdown = 60;
			} else {
				final String str = "(" + packet.countdown + ")";
				packet.resendCodeView.setText(str);
				Message message = packet.timerHandler.obtainMessage(1);
				// The delay is 1000 ms, so the label changes about once per second.
				packet.timerHandler.sendMessageDelayed(message, 1000);
				packet.resendCodeView.setEnabled(false);
			}
		}
		super.handleMessage(msg);
	}
}
