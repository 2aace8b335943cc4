/*
 * When a quick-action popup closes, sets the given row view's background back to white, undoing
 * any tint applied while the popup was open.
 */
package com.calsania.quanzi.android.fragment;

import android.graphics.Color;
import android.view.View;

import com.calsania.quanzi.android.view.quickaction.QuickAction.OnDismissListener;

class MsgPopupDismissListener implements OnDismissListener {
	final PersonMsgRemindFragment fragment;
	private final View backgroundView;
	
	MsgPopupDismissListener(PersonMsgRemindFragment fragment, View backgroundView) {
		this.fragment = fragment;
		this.backgroundView = backgroundView;
	}
	
	@Override
	public void onDismiss() {
		backgroundView.setBackgroundColor(Color.parseColor("#FFFFFF"));
	}
}
