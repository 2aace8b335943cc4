/*
 * Caches the name and address text views of one place row for MapPlaceAdapter.
 */
package com.calsania.quanzi.android.activity.circle;

import android.widget.TextView;

class MapPlaceViewHolder
{
	TextView nameView;
	TextView addressView;
	final MapSelectActivity activity;
	
	MapPlaceViewHolder(final MapSelectActivity activity)
	{
		this.activity = activity;
	}
}
