/*
 * On click, closes the activity's account dialog if it is showing, sets the shared static authMode
 * to 1 and then starts the Weibo login.
 */
package com.calsania.quanzi.android.activity.me;

import android.view.View;

class AccountRelativeReloadListener implements View.OnClickListener {
	final AccountRelativeActivity activity;

	AccountRelativeReloadListener(AccountRelativeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.accountDialog!=null&&activity.accountDialog.isShowing()){
			activity.accountDialog.cancel();
		}
		AccountRelativeActivity.authMode = 1;
		activity.loginWeibo();
	}
}
