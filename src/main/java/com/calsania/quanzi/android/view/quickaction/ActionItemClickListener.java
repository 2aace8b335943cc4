/*
 * QuickAction.addActionItem creates one of these per row. On a click it calls the menu's listener,
 * if one is set, with the row's position and action id, then dismisses the popup.
 */
package com.calsania.quanzi.android.view.quickaction;

import android.view.View;

/**
 * A tap on one item of a QuickAction: tells its listener which item, and closes the popup.
 */
class ActionItemClickListener implements View.OnClickListener {
	final QuickAction quickAction;
	private final int pos;
	private final int actionId;

	ActionItemClickListener(QuickAction quickAction, int pos, int actionId) {
		this.quickAction = quickAction;
		this.pos = pos;
		this.actionId = actionId;
	}

	@Override
	public void onClick(View v) {
		if (quickAction.itemClickListener != null) quickAction.itemClickListener.onItemClick(quickAction, pos, actionId);
		quickAction.window.dismiss();
	}
}
