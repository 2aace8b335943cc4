/*
 * Confirms the pay password typed in a PasswordInputView. The text is hashed with Md5 and only the
 * digest is passed to PackRedPacket.sendRedPacket, which does the sending.
 */
package com.calsania.quanzi.android.activity.wallet.sendredpacket;

import android.view.View;

import com.calsania.quanzi.android.util.Md5;
import com.calsania.quanzi.android.view.PasswordInputView;

class PayPasswordConfirmListener implements View.OnClickListener {

	final PackRedPacket packet;
	private final PasswordInputView passwordInput;

	PayPasswordConfirmListener(PackRedPacket packet, PasswordInputView passwordInput) {
		this.packet = packet;
		this.passwordInput = passwordInput;
	}

	@Override
	public void onClick(View v) {
		packet.sendRedPacket(new Md5().digest(passwordInput.getText().toString()));
	}
}
