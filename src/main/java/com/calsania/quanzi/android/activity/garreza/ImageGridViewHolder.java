/*
 * Caches a grid cell's ImageView, kept as the cell's tag by ImageGridAdapter.
 */
package com.calsania.quanzi.android.activity.garreza;

import android.widget.ImageView;

public class ImageGridViewHolder {
	final ImageGridAdapter adapter;
	
	public ImageView imageView;

	public ImageGridViewHolder(ImageGridAdapter adapter) {
		this.adapter = adapter;
	}
}
