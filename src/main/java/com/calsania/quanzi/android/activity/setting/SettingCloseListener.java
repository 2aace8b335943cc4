/*
 * Click listener for the settings back button; it finishes the SettingActivity it was constructed
 * with and does nothing else.
 */
package com.calsania.quanzi.android.activity.setting;

import android.view.View;

class SettingCloseListener implements View.OnClickListener {
	final SettingActivity settingActivity;

	SettingCloseListener(SettingActivity settingActivity) {
		this.settingActivity = settingActivity;
	}

	@Override
	public void onClick(View v) {
		this.settingActivity.finish();
	}
	
}
