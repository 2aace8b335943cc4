/*
 * Adapts a cancel callback to a button click: onClick forwards the clicked view to the listener
 * without dismissing the dialog.
 */
package com.calsania.quanzi.android.dialog;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
	private final OnPopupCancelListener listener;
	final ConfirmDialog dialog;

	CancelClickListener(ConfirmDialog dialog, OnPopupCancelListener listener) {
		this.dialog = dialog;
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		listener.onCancel(v);
	}

}
