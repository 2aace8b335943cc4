/*
 * Back-button listener that finishes the message-remind settings screen it was created for,
 * returning to the previous activity.
 */
package com.calsania.quanzi.android.activity.setting;

import android.view.View;

class MessageRemindCloseListener implements View.OnClickListener {
	final MessageRemindSettingActivity messageRemindActivity;

	MessageRemindCloseListener(MessageRemindSettingActivity messageRemindActivity) {
		this.messageRemindActivity = messageRemindActivity;
	}

	@Override
	public void onClick(View v) {
		this.messageRemindActivity.finish();
	}
	
}
