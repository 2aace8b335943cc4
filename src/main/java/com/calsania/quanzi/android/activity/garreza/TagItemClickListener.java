/*
 * Item click handler for the tag list of GarreZaTagActivity.
 */
package com.calsania.quanzi.android.activity.garreza;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Returns the tapped tag to the caller as extra "vo" with result code 10.
 */
class TagItemClickListener implements AdapterView.OnItemClickListener {
	final GarreZaTagActivity activity;
	TagItemClickListener(GarreZaTagActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		// position indexes tags directly, so the list must show tags in that order with no header
		// rows.
		intent.putExtra("vo", activity.tags.get(position));
		activity.setResult(10, intent);
		activity.finish();
	}
}
