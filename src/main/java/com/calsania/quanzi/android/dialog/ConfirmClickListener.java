/*
 * Adapts a confirm callback to a button click: onClick passes the clicked view to the listener,
 * which must close the dialog if needed.
 */
package com.calsania.quanzi.android.dialog;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
	private final OnPopupConfirmListener listener;
	
	final ConfirmDialog dialog;
	
	ConfirmClickListener(ConfirmDialog dialog, OnPopupConfirmListener listener) {
		this.dialog = dialog;
		this.listener = listener;
	}
	
	@Override
	public void onClick(View v) {
		listener.onConfirm(v);
	}

}
