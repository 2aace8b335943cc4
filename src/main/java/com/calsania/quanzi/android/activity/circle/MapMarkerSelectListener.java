/*
 * Map marker click handler for MapSelectActivity1 that rebinds the choose bar to the tapped
 * marker.
 */
package com.calsania.quanzi.android.activity.circle;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.Marker;

/**
 * Shows the tapped marker's place in the choose bar, which then returns that place.
 */
class MapMarkerSelectListener implements AMap.OnMarkerClickListener {
	final MapSelectActivity1 activity;

	MapMarkerSelectListener(MapSelectActivity1 activity) {
		this.activity = activity;
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		activity.chooseBar.setText(marker.getTitle() + "  " + marker.getSnippet());
		// A new listener replaces the old one on each tap, so the bar always returns the last
		// marker tapped.
		activity.chooseBar.setOnClickListener(new MapMarkerClickListener(activity, marker));
		return true;
	}
}
