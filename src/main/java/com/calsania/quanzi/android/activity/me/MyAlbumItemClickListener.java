/*
 * Opens the full-screen image pager from a tapped album cell. It passes the cell position as the
 * start index, the adapter's image URL list, and a from flag set to true. The activity reference
 * is the only state it keeps.
 */
package com.calsania.quanzi.android.activity.me;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.calsania.quanzi.android.activity.image.ImageViewPager;

/**
 * @name ：MyAblumActivity
 * @Description : 我的动态页面
 */

class MyAlbumItemClickListener implements OnItemClickListener {

	final MyAblumActivity activity;

	MyAlbumItemClickListener(MyAblumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		Intent intent = new Intent(activity, ImageViewPager.class);
		intent.putExtra("from", true);
		intent.putExtra("index", position);
		intent.putExtra("list", activity.adapter.getImageUrls());
		activity.startActivity(intent);
	}
}
