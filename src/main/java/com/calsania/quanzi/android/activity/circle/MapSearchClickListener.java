/*
 * Click handler for the search button of MapSelectActivity1.
 */
package com.calsania.quanzi.android.activity.circle;

import android.view.View;

/**
 * Searches the typed keyword once the picker has a location fix.
 */
class MapSearchClickListener implements View.OnClickListener {
	final MapSelectActivity1 activity;

	MapSearchClickListener(MapSelectActivity1 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Taps before the first fix are ignored; a blank or spaces-only box trims to "" and
		// repeats the nearby search.
		if (activity.searchCenter != null) activity.search(activity.searchInput.getText().toString().trim());
	}
}
