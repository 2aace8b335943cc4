/*
 * Closes the other-user home page by finishing the activity when the header back button is tapped.
 */
package com.calsania.quanzi.android.activity.other;

import android.view.View;
import android.view.View.OnClickListener;

class BackButtonClickListener implements OnClickListener {

	final OtherHomePageActivity activity;

	BackButtonClickListener(OtherHomePageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
