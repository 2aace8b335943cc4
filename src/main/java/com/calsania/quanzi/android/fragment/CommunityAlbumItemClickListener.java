/*
 * Opens ImageViewPager when an album grid cell is tapped, passing the tapped position as the start
 * index and the adapter's image URLs as the list.
 */
package com.calsania.quanzi.android.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.calsania.quanzi.android.activity.image.ImageViewPager;

class CommunityAlbumItemClickListener implements OnItemClickListener {

	final CommunityAblumFragment fragment;

	CommunityAlbumItemClickListener(CommunityAblumFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(fragment.getActivity(), ImageViewPager.class);
		intent.putExtra("from", true);
		// The position goes through unchanged, so it indexes the right URL only if that list
		// follows the adapter's item order.
		intent.putExtra("index", position);
		// The extra holds whatever adapter.getImageUrls() returns at tap time.
		intent.putExtra("list", fragment.adapter.getImageUrls());
		fragment.startActivity(intent);
	}
}
