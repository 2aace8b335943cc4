/*
 * Receives map input tips for MapSelectActivity1. When the result code is 0, it shows their names
 * as suggestions in the activity's search input through a new ArrayAdapter.
 */
package com.calsania.quanzi.android.activity.circle;

import android.widget.ArrayAdapter;

import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.Tip;
import com.calsania.quanzi.android.R;

import java.util.ArrayList;
import java.util.List;

class InputTipsListener implements Inputtips.InputtipsListener
{
	final MapSelectActivity1 activity;
	
	InputTipsListener(final MapSelectActivity1 activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onGetInputtips(List<Tip> tipList, int rCode) 
	{
		// Any other code leaves the previous suggestion adapter in place.
		if (rCode == 0)
		{
			List<String> listString = new ArrayList<String>();
			for (int i = 0; i < tipList.size(); i++)
			{
				listString.add(tipList.get(i).getName());
			}
			// Each tip name becomes one suggestion row using the route_inputs layout.
			ArrayAdapter<String> aAdapter = new ArrayAdapter<String>(activity.getApplicationContext(),
					R.layout.route_inputs, listString);
			activity.searchInput.setAdapter(aAdapter);
			aAdapter.notifyDataSetChanged();
		}
	}

}
