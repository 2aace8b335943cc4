/*
 * Click listener that finishes the AboutCircle activity it was given, used for that screen's back
 * button.
 */
package com.calsania.quanzi.android.activity.setting;

import android.view.View;

class AboutCircleCloseListener implements View.OnClickListener {
	final AboutCircle aboutCircle;

	AboutCircleCloseListener(AboutCircle aboutCircle) {
		this.aboutCircle = aboutCircle;
	}

	@Override
	public void onClick(View v) {
		aboutCircle.finish();
	}

}
