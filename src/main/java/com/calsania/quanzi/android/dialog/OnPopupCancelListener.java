/*
 * Callback that ConfirmDialog's cancel button calls through CancelClickListener with the clicked
 * view.
 */
package com.calsania.quanzi.android.dialog;

import android.view.View;

public interface OnPopupCancelListener {

	/**
	 * This method will be invoked when the cancel button is clicked.
	 * 
	 * @param view the clicked view.
	 */
	public void onCancel(View view);

}
