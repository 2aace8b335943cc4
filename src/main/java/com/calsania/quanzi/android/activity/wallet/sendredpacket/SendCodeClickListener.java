/*
 * Requests an SMS code for the given phone through SMSSDK. The resend view is disabled before the
 * request and shows the current countdown, then startCountdown is called.
 */
package com.calsania.quanzi.android.activity.wallet.sendredpacket;

import android.view.View;

import cn.smssdk.SMSSDK;

class SendCodeClickListener implements View.OnClickListener {

	final PackRedPacket packet;
	private final String phone;

	SendCodeClickListener(PackRedPacket packet, String phone) {
		this.packet = packet;
		this.phone = phone;
	}

	@Override
	public void onClick(View v) {
		packet.resendCodeView.setEnabled(false);
		SMSSDK.getVerificationCode("86", phone);
		final String str = "(" + packet.countdown + ")";
		packet.resendCodeView.setText(str);
		packet.startCountdown();
	}
}
