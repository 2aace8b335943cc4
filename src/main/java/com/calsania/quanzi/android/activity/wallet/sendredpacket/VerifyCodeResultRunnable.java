/*
 * Acts on the outcome of submitting an SMS code. On completion it closes the verify dialog if it
 * is shown and moves on to the set-password dialog; otherwise it shows an error notice.
 */
package com.calsania.quanzi.android.activity.wallet.sendredpacket;

import cn.smssdk.SMSSDK;

import com.calsania.quanzi.android.util.ToastUtil;

class VerifyCodeResultRunnable implements Runnable {

	private final Object obj;
	private final int result;
	final PackRedPacket packet;

	VerifyCodeResultRunnable(PackRedPacket packet, int result, Object data) {
		this.packet = packet;
		this.result = result;
		obj = data;
	}

	@Override
	public void run() {
		if (result == SMSSDK.RESULT_COMPLETE) {
			// Dismissing first keeps the verify dialog from staying open beneath the set-password
			// dialog.
			if (packet.verifyDialog != null && packet.verifyDialog.isShowing()) {
				packet.verifyDialog.dismiss();
			}
			packet.showSetPasswordDialog();
		} else {
			((Throwable) obj).printStackTrace();
			ToastUtil.show(packet, "\u9a8c\u8bc1\u7801\u4e0d\u6b63\u786e\uff0c\u8bf7\u91cd\u65b0\u8f93\u5165");
		}
	}

}
