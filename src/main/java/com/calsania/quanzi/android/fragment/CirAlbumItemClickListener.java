/*
 * Opens the full-screen image pager when a cell of the circle album grid is tapped. It passes the
 * tapped position and the adapter's image URL list.
 */
package com.calsania.quanzi.android.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.calsania.quanzi.android.activity.image.ImageViewPager;

class CirAlbumItemClickListener implements OnItemClickListener{
	final CirAblumFragment fragment;
	
	CirAlbumItemClickListener(CirAblumFragment f){
		fragment = f;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(fragment.getActivity(), ImageViewPager.class);
		intent.putExtra("from", true);
		// The pager gets the tapped position as its starting index into the URL list sent with it.
		intent.putExtra("index", position);
		intent.putExtra("list", fragment.adapter.getImageUrls());
		fragment.startActivity(intent);
	}

}
