/*
 * Callback that ConfirmDialog's confirm button calls through ConfirmClickListener with the clicked
 * view.
 */
package com.calsania.quanzi.android.dialog;

import android.view.View;

public interface OnPopupConfirmListener {

	/**
	 * This method will be invoked when the confirm button is clicked.
	 * 
	 * @param view the clicked view.
	 */
	public void onConfirm(View view);
}
