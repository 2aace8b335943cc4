/*
 * Holds the title and arrow icon of one group header row, kept in the row's tag for reuse.
 */
package com.calsania.quanzi.android.fragment;

import android.widget.ImageView;
import android.widget.TextView;

class CircleGroupViewHolder {

	TextView groupTitle;
	ImageView groupIcon;
	final PersonCircleExpandableAdapter adapter;

	CircleGroupViewHolder(PersonCircleExpandableAdapter adapter) {
		this.adapter = adapter;
	}
}
