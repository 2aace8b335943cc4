/*
 * Click listener that closes the builder's dialog; builder.dismiss() does nothing when it is not
 * showing.
 */
package com.calsania.quanzi.android.dialog;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
	final AlertDialogBuilder builder;

	DismissClickListener(AlertDialogBuilder builder) {
		this.builder = builder;
	}
	
	@Override
	public void onClick(View v) {
		builder.dismiss();
	}
}
