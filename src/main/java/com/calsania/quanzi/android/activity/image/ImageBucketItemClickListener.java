/*
 * Opens ImageGridActivity for the tapped bucket with request code 0, which
 * ImageBucketActivity.onActivityResult checks, passing that bucket's image list as the "imagelist"
 * extra.
 */
package com.calsania.quanzi.android.activity.image;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.calsania.quanzi.android.entity.vo.ImageBucket;

import java.io.Serializable;

class ImageBucketItemClickListener implements AdapterView.OnItemClickListener {
	final ImageBucketActivity activity;

	ImageBucketItemClickListener(ImageBucketActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(activity, ImageGridActivity.class);

		// The list travels in the Intent as Serializable, so its runtime type must implement
		// Serializable or this cast throws.
		intent.putExtra("imagelist",
				(Serializable) ((ImageBucket) ImageBucketActivity.imageBuckets.get(position)).imageList);
		activity.startActivityForResult(intent, 0);
	}
}
