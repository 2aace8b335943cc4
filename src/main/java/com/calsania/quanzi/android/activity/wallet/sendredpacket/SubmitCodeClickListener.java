/*
 * Submits the SMS code typed in codeEdit for the given phone to SMSSDK, or shows a prompt when the
 * field is empty.
 */
package com.calsania.quanzi.android.activity.wallet.sendredpacket;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import cn.smssdk.SMSSDK;

import com.calsania.quanzi.android.util.ToastUtil;

class SubmitCodeClickListener implements View.OnClickListener {

	final PackRedPacket packet;
	private final EditText codeEdit;
	private final String phone;

	SubmitCodeClickListener(PackRedPacket packet, EditText codeEdit, String phone) {
		this.packet = packet;
		this.codeEdit = codeEdit;
		this.phone = phone;
	}

	@Override
	public void onClick(View v) {
		Editable codeEditable = codeEdit.getText();
		// Null or zero-length text never reaches SMSSDK. The verification outcome is not read
		// here.
		if (null != codeEditable && 0 != codeEditable.length()) {
			SMSSDK.submitVerificationCode("86", phone, codeEditable.toString());
		} else {
			ToastUtil.show(packet, "\u8bf7\u8f93\u5165\u9a8c\u8bc1\u7801");
		}
	}
}
