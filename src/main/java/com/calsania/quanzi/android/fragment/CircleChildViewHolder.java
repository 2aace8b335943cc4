/*
 * Holds the views of one circle child row. They are looked up once and kept as the row's tag, so a
 * recycled row skips the view lookups.
 */
package com.calsania.quanzi.android.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class CircleChildViewHolder {
	TextView nameView;
	TextView distanceView;
	TextView peopleCountView;
	TextView circleCountView;
	TextView introduceView;
	ImageView headImageView;
	View divider;
	final PersonCircleExpandableAdapter adapter;

	CircleChildViewHolder(PersonCircleExpandableAdapter adapter) {
		this.adapter = adapter;
	}
}
