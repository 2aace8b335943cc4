/*
 * Opens the image pager at the tapped picture. It passes the tapped position as index and the
 * adapter's image URL list, so the pager can move through every image in the album.
 */
package com.calsania.quanzi.android.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.calsania.quanzi.android.activity.image.ImageViewPager;

class OtherAblumItemClickListener implements AdapterView.OnItemClickListener {

	final OtherAblumFragment fragment;

	OtherAblumItemClickListener(OtherAblumFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		Intent intent = new Intent(fragment.getActivity(), ImageViewPager.class);
		intent.putExtra("from", true);

		// The grid position is passed directly as the pager's starting index.
		intent.putExtra("index", pos);

		intent.putExtra("list", fragment.adapter.getImageUrls());

		fragment.startActivity(intent);
	}

}
