/*
 * Adapter that lists the activity's markers entries as rows of name and address, reusing recycled
 * rows through MapPlaceViewHolder.
 */
package com.calsania.quanzi.android.activity.circle;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calsania.quanzi.android.R;

class MapPlaceAdapter extends BaseAdapter
{
	final MapSelectActivity activity;
	
	MapPlaceAdapter(final MapSelectActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public int getCount()
	{
		return this.activity.markers.size();
	}

	@Override
	public Object getItem(int position) 
	{
		// Returns null here and 0 as the id for every position, so callers read activity.markers
		// by position, as MapSelectItemClickListener does.
		return null;
	}

	@Override
	public long getItemId(int position) 
	{
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		MapPlaceViewHolder holder;
		// A recycled view already carries its holder as its tag; otherwise the place_item layout
		// is inflated and its text views are cached.
		if (convertView != null)
		{
			holder = (MapPlaceViewHolder) convertView.getTag();
		}
		else
		{
			convertView = this.activity.getLayoutInflater().inflate(R.layout.place_item, null);
			holder = new MapPlaceViewHolder(this.activity);
			holder.nameView = (TextView) convertView.findViewById(R.id.place_name);
			holder.addressView = (TextView) convertView.findViewById(R.id.place_address);
			convertView.setTag(holder);
		}
		
		// Both fields are set on every bind, so a recycled row never shows the previous place.
		holder.addressView.setText(this.activity.markers.get(position).address);
		holder.nameView.setText(this.activity.markers.get(position).name);
		
		return convertView;
	}

}
