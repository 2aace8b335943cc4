/*
 * Holds the found views of one thread header row, kept as the row's tag so
 * GarreZaDetailAdapter.getGroupView can reuse a recycled row without new lookups.
 */
package com.calsania.quanzi.android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class CommentGroupHolder {
	ImageView headImageView;
	TextView nickNameView;
	TextView timeView;
	TextView contentView;
	View divider;
	final GarreZaDetailAdapter adapter;

	CommentGroupHolder(GarreZaDetailAdapter adapter) {
		this.adapter = adapter;
	}
}
