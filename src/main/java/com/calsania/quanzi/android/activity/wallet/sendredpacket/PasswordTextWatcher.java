/*
 * Enables a PackRedPacket password form's next button only when the text, checked after every
 * edit, is exactly six characters and none of them is a space.
 */
package com.calsania.quanzi.android.activity.wallet.sendredpacket;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

import com.calsania.quanzi.android.util.ToastUtil;

class PasswordTextWatcher implements TextWatcher {

	final PackRedPacket packet;
	private final Button nextButton;

	PasswordTextWatcher(PackRedPacket packet, Button nextButton) {
		this.packet = packet;
		this.nextButton = nextButton;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (s.length() == 6) {
			// Any space disables the button, shows a notice and returns at once. For example, "12
			// 456" stops at index 2, while "123456" leaves the button enabled after the last pass.
			for (int i = 0; i < s.length(); i++) {
				if ("".equals(String.valueOf(s.charAt(i))) || " ".equals(String.valueOf(s.charAt(i)))) {
					nextButton.setEnabled(false);
					ToastUtil.showToast(packet.getApplicationContext(), "\u5bc6\u7801\u4e2d\u4e0d\u80fd\u51fa\u73b0\u7a7a\u5b57\u7b26");
					return;
				} else {
					nextButton.setEnabled(true);
				}
			}
		} else {
			// Any length other than six, including empty, keeps the button disabled.
			nextButton.setEnabled(false);
		}
	}
}
