/*
 * Caches one circle row's avatar, name and checkbox, kept as the row's tag by CircleSelectAdapter
 * so the views are not looked up again.
 */
package com.calsania.quanzi.android.activity.garreza;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class CircleViewHolder {
	final CircleSelectAdapter adapter;
	
	public ImageView avatar;

	public TextView nameText;

	public CheckBox checkBox;

	CircleViewHolder(CircleSelectAdapter adapter) {
		this.adapter = adapter;
	}
}
