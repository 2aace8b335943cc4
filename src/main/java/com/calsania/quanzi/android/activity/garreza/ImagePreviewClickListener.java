/*
 * Click handler for one image of a post: it builds the post's image list and opens ImageViewPager
 * at the clicked index.
 */
package com.calsania.quanzi.android.activity.garreza;

import android.content.Intent;
import android.view.View;

import com.calsania.quanzi.android.activity.image.ImageViewPager;
import com.calsania.quanzi.android.entity.vo.GarreZaVO;
import com.calsania.quanzi.android.entity.vo.ImageUrlModel;

import java.util.ArrayList;

class ImagePreviewClickListener implements View.OnClickListener{
	
	private final int index;
	private final GarreZaVO garreZa;
	
	final GarreZaDetailActivity activity;
	
	ImagePreviewClickListener(GarreZaDetailActivity activity, int index, GarreZaVO garreZa){
		this.activity = activity;
		this.index = index;
		this.garreZa = garreZa;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, ImageViewPager.class);
		intent.putExtra("index", index);
		ArrayList<ImageUrlModel> list = new ArrayList<ImageUrlModel>();
		String images = garreZa.images;
		// With no images the pager still opens, with an empty list.
		if(images != null){
			// images holds comma-separated names. Each becomes an ImageUrlModel with its name, the
			// total count and a 1-based position, so "a.jpg,b.jpg" gives positions 1 and 2 of 2.
			String[] array = images.split(",");
			int len = array.length;
			for(int i = 0; i < len; i++){
				ImageUrlModel image = new ImageUrlModel(
					array[i], len, i + 1, garreZa);
				list.add(image);
			}
		}
		intent.putExtra("list", list);
		activity.startActivity(intent);
	}

}
