package com.calsania.quanzi.android.activity.image;

import android.view.View;
import android.widget.AdapterView;

/**
 * Grid tap handler that only tells the adapter to redraw, so any selection state the adapter holds
 * is shown again.
 */
class ImageGridItemClickListener implements AdapterView.OnItemClickListener {
	final ImageGridActivity activity;

	ImageGridItemClickListener(ImageGridActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		activity.adapter.notifyDataSetChanged();
	}
}
