/*
 * Closes the photo-source popup when its cancel button is tapped, and does nothing else.
 */
package com.calsania.quanzi.android.activity.garreza;

import android.view.View;
import android.view.View.OnClickListener;

class CancelPopupClickListener implements OnClickListener {
	final PhotoSourcePopupWindow popup;

	CancelPopupClickListener(PhotoSourcePopupWindow popup) {
		this.popup = popup;
	}
	
	public void onClick(View v) {
		popup.dismiss();
	}
}
