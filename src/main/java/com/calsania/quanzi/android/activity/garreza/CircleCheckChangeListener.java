/*
 * Writes each checkbox change into the adapter's checkedStates, under the row position fixed when
 * the listener was built, which getSelectedIds reads later.
 */
package com.calsania.quanzi.android.activity.garreza;

import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

class CircleCheckChangeListener implements OnCheckedChangeListener {
	final CircleSelectAdapter adapter;

	private final int position;

	CircleCheckChangeListener(CircleSelectAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		adapter.checkedStates.put(position, isChecked);
	}
}
