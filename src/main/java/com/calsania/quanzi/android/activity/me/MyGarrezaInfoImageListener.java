/*
 * Opens the image pager at a tapped image of a post, building the page list from the post's
 * comma-separated images string. Each ImageUrlModel gets the URL, the total count and a one-based
 * number, along with the post.
 */
package com.calsania.quanzi.android.activity.me;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.calsania.quanzi.android.activity.image.ImageViewPager;
import com.calsania.quanzi.android.entity.vo.GarreZaVO;
import com.calsania.quanzi.android.entity.vo.ImageUrlModel;

import java.util.ArrayList;

/**
 * @name ：MyGarrezaInfoActivity
 * @Description : 我的诉说详情
 */

class MyGarrezaInfoImageListener implements OnClickListener {

	private final int position;
	final MyGarrezaInfoActivity activity;
	private final GarreZaVO garreZa;

	MyGarrezaInfoImageListener(MyGarrezaInfoActivity activity, int position,
			GarreZaVO garreZa) {
		this.activity = activity;
		this.position = position;
		this.garreZa = garreZa;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.context, ImageViewPager.class);
		intent.putExtra("index", position);
		ArrayList<ImageUrlModel> imgList = new ArrayList<ImageUrlModel>();
		String images = garreZa.images;
		if (images != null) {
			// For "a.jpg,b.jpg" this builds two models numbered 1 and 2 with count 2. A null
			// string gives an empty list, but an empty string still gives one model because split
			// returns one element.
			String[] imgsList = images.split(",");
			for (int i = 0; i < imgsList.length; i++) {
				imgList.add(new ImageUrlModel(imgsList[i], imgsList.length,
						i + 1, garreZa));
			}
		}
		intent.putExtra("list", imgList);
		activity.context.startActivity(intent);
	}
}
