/*
 * Click handler that holds one map Marker and asks MapSelectActivity1 to open navigation to that
 * marker each time its view is clicked.
 */
package com.calsania.quanzi.android.activity.circle;

import android.view.View;

import com.amap.api.maps2d.model.Marker;

class MapMarkerClickListener implements View.OnClickListener
{
	final MapSelectActivity1 activity;
	private final Marker marker;
	
	MapMarkerClickListener(final MapSelectActivity1 activity, final Marker marker)
	{
		this.activity = activity;
		this.marker = marker;
	}
	
	@Override
	public void onClick(View v) 
	{
		activity.openNavigation(marker);
	}

}
