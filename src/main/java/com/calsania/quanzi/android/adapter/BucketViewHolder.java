/*
 * Holds the child views of one bucket row so that ImageBucketAdapter.getView can reuse them
 * through the view tag.
 */
package com.calsania.quanzi.android.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class BucketViewHolder {

	final ImageBucketAdapter adapter;

	ImageView thumbnail;

	ImageView badge;

	TextView name;

	TextView count;

	BucketViewHolder(ImageBucketAdapter adapter) {
		this.adapter = adapter;
	}
}
