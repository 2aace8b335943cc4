/*
 * Returns the chosen place to the caller. The tapped row's name and the current search center's
 * latitude and longitude go into an Intent with result code 1, and then the activity finishes.
 */
package com.calsania.quanzi.android.activity.circle;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class MapSelectItemClickListener implements AdapterView.OnItemClickListener
{
    final MapSelectActivity activity;
    
    MapSelectItemClickListener(final MapSelectActivity activity)
    {
    	this.activity = activity;
    }
    
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) 
	{
        Intent result = new Intent();
        result.putExtra("place", activity.markers.get(position).name);
        // The coordinates come from searchCenter, not from the tapped place.
        result.putExtra("latitude", activity.searchCenter.getLatitude());
        result.putExtra("longitude", activity.searchCenter.getLongitude());
        activity.setResult(1, result);
        activity.finish();
	}
}
