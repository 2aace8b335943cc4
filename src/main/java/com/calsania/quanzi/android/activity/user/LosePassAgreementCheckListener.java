/*
 * Keeps the send-code button on the first forgot-password page enabled exactly while the checkbox
 * is checked, so unchecking it disables sending.
 */
package com.calsania.quanzi.android.activity.user;

import android.widget.CompoundButton;

class LosePassAgreementCheckListener implements CompoundButton.OnCheckedChangeListener {
	final LosePassPage1Activity activity;

	LosePassAgreementCheckListener(LosePassPage1Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.sendCodeButton.setEnabled(isChecked);
	}
}
