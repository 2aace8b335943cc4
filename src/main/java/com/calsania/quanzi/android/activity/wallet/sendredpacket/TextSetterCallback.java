/*
 * Fills the code field when an SMS code is received.
 */
package com.calsania.quanzi.android.activity.wallet.sendredpacket;

import android.widget.EditText;

import com.calsania.quanzi.android.util.SmsCodeListener;

class TextSetterCallback implements SmsCodeListener {
	
	final PackRedPacket packet;
	private final EditText textField;

	TextSetterCallback(PackRedPacket packet, EditText textField) {
		this.packet = packet;
		this.textField = textField;
	}

	@Override
	public void onCodeReceived(String code) {
		textField.setText(code);
		// Placing the selection at code.length() puts the cursor after the last character, so
		// further typing appends.
		textField.setSelection(code.length());
	}
}
