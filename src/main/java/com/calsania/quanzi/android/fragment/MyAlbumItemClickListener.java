/*
 * Launches the image pager from the user's own album grid. The tapped position becomes the
 * starting index into the adapter's image URL list, and the extras match those the other album
 * listeners send.
 */
package com.calsania.quanzi.android.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.calsania.quanzi.android.activity.image.ImageViewPager;

class MyAlbumItemClickListener implements OnItemClickListener{
	final MyAblumFragment fragment;
	
	MyAlbumItemClickListener(MyAblumFragment f){
		fragment = f;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(fragment.getActivity(), ImageViewPager.class);
		intent.putExtra("index", position);
		intent.putExtra("list", fragment.adapter.getImageUrls());
		intent.putExtra("from", true);
		fragment.startActivity(intent);
	}

}
