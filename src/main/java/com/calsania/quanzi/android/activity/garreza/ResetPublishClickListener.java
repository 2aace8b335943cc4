/*
 * Clears the chosen tag. It resets the static selectedTag, empties and hides the tag name, shows
 * the add icon and text again, then dismisses the dialog.
 */
package com.calsania.quanzi.android.activity.garreza;

import android.view.View;
import android.view.View.OnClickListener;

import com.calsania.quanzi.android.dialog.AlertDialogBuilder;

class ResetPublishClickListener implements OnClickListener {
	final GarreZaPublishActivity activity;
	
	private final AlertDialogBuilder helper;

	ResetPublishClickListener(GarreZaPublishActivity activity,
			AlertDialogBuilder dialog) {
		this.activity = activity;

		this.helper = dialog;
	}

	public void onClick(View v) {
		// selectedTag is static, so this clears it for every instance of the activity.
		GarreZaPublishActivity.selectedTag = null;
		activity.tagNameView.setText((String)null);
		activity.tagNameView.setVisibility(View.GONE);
		activity.tagAddIcon.setVisibility(View.VISIBLE);
		activity.tagAddText.setVisibility(View.VISIBLE);

		helper.dismiss();
	}
}
