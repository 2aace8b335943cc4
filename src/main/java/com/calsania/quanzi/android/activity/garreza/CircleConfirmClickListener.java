/*
 * Confirms the circle choice. If no circle is checked, it shows an error in the dialog and keeps
 * it open; otherwise it cancels the dialog and publishes to the chosen circle ids.
 */
package com.calsania.quanzi.android.activity.garreza;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.calsania.quanzi.android.R;

class CircleConfirmClickListener implements OnClickListener {
	final GarreZaPublishActivity activity;
	
	private final CircleSelectAdapter adapter;

	private final Dialog dialog;

	private final View view;

	CircleConfirmClickListener(GarreZaPublishActivity activity,
			CircleSelectAdapter adapter, Dialog dialog, View view) {
		this.activity = activity;
		this.adapter = adapter;
		this.dialog = dialog;
		this.view = view;
	}

	public void onClick(View v) {
		if (adapter.getSelectedIds().size() ==0) {
			// Makes the dialog ignore the back key while the error is shown.
			dialog.setCancelable(false);
			((TextView) view.findViewById(R.id.error_text)).setText("您必须选择一个或多个圈子");
		} else {
			dialog.cancel();
			activity.publishGarreZa(adapter.getSelectedIds());
		}
	}
}
