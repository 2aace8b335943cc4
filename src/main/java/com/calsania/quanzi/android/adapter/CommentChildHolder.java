/*
 * Holds the found views of one reply row, stored as the row's tag so GarreZaDetailAdapter can
 * rebind a recycled row without new lookups.
 */
package com.calsania.quanzi.android.adapter;

import android.view.View;
import android.widget.TextView;

class CommentChildHolder {
	TextView nickNameView;
	TextView contentView;
	TextView timeView;
	View divider;
	final GarreZaDetailAdapter adapter;

	CommentChildHolder(GarreZaDetailAdapter adapter) {
		this.adapter = adapter;
	}
}
