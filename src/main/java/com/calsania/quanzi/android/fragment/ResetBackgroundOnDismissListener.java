/*
 * Sets the given row view's background back to white whenever the quick-action popup it is
 * registered on is dismissed, whichever way the popup closes.
 */
package com.calsania.quanzi.android.fragment;

import android.graphics.Color;
import android.view.View;

import com.calsania.quanzi.android.view.quickaction.QuickAction.OnDismissListener;

class ResetBackgroundOnDismissListener implements OnDismissListener {
	private final View			view;
	final PersonMsgRemindFragment	fragment;

	ResetBackgroundOnDismissListener(PersonMsgRemindFragment fragment, View view) {
		this.fragment = fragment;
		this.view = view;
	}

	@Override
	public void onDismiss() {
		view.setBackgroundColor(Color.parseColor("#FFFFFF"));
	}

}
