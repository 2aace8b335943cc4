/*
 * Sends the typed comment on click, but only when the comment box holds more than whitespace;
 * blank input does nothing.
 */
package com.calsania.quanzi.android.activity.garreza;

import android.view.View;

class SendClickListener implements View.OnClickListener {
	final GarreZaCommentActivity	activity;
	SendClickListener(GarreZaCommentActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Because of trim, input like three spaces counts as empty and sendComment is not called.
		if (this.activity.commentEditText.getText().toString().trim().length() != 0) {
			this.activity.sendComment();
		}
	}
}
