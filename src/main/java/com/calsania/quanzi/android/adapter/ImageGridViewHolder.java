/*
 * Caches one grid cell's thumbnail, check mark and overlay views; ImageGridAdapter2 stores it as
 * the cell's tag.
 */
package com.calsania.quanzi.android.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ImageGridViewHolder {

	final ImageGridAdapter2 adapter;

	ImageView thumbnail;

	ImageView check;

	TextView overlay;

	ImageGridViewHolder(ImageGridAdapter2 adapter) {
		this.adapter = adapter;
	}
}
