/*
 * Shows each entry of activity.tags as a row holding its name. It reads the list live, so changes
 * appear after notifyDataSetChanged.
 */
package com.calsania.quanzi.android.activity.garreza;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.entity.vo.GarreZaTagVO;

class GarreZaTagAdapter extends BaseAdapter {
	final GarreZaTagActivity activity;

	GarreZaTagAdapter(GarreZaTagActivity activity) {
		this.activity = activity;
	}

	public GarreZaTagVO getTagAt(int position) {
		return activity.tags.get(position);
	}

	public int getCount() {
		return activity.tags.size();
	}

	public Object getItem(int position) {
		return this.getTagAt(position);
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View view, ViewGroup arg2) {
		TextView textView;

		if (view == null) {
			// Inflated without a parent, so the list does not apply layout params from the row's
			// root.
			view = LayoutInflater.from(activity).inflate(
					R.layout.cir_said_tag_list_item, null);
			textView = (TextView) view.findViewById(R.id.tag_name);

			// A row has only one view to fill, so the TextView itself serves as the recycled
			// view's tag instead of a holder object.
			view.setTag(textView);
		} else {
			textView = (TextView) view.getTag();
		}

		GarreZaTagVO tag = this.getTagAt(position);
		textView.setText(tag.name);

		return view;
	}
}
