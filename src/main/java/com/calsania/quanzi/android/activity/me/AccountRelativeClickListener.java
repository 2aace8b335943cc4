/*
 * Click handler that closes the owning activity's account dialog if it is showing, then opens
 * BindPhoneActivity1 on top of that activity.
 */
package com.calsania.quanzi.android.activity.me;

import android.content.Intent;
import android.view.View;

class AccountRelativeClickListener implements View.OnClickListener {
	final AccountRelativeActivity activity;

	AccountRelativeClickListener(AccountRelativeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.accountDialog != null && activity.accountDialog.isShowing()) {
			activity.accountDialog.cancel();
		}

		activity.startActivity(new Intent(activity, BindPhoneActivity1.class));
	}
}
