/*
 * Opens ImageViewPager on a post's pictures, starting at the picture whose index this listener was
 * built with, and passes every picture as an ImageUrlModel list.
 */
package com.calsania.quanzi.android.activity.garreza;

import android.content.Intent;
import android.view.View;

import com.calsania.quanzi.android.activity.image.ImageViewPager;
import com.calsania.quanzi.android.entity.vo.GarreZaVO;
import com.calsania.quanzi.android.entity.vo.ImageUrlModel;

import java.util.ArrayList;

class GarreZaGalleryClickListener implements View.OnClickListener {
	final GarreZaCommentActivity activity;
	private final int index;
	private final GarreZaVO garreZa;
	GarreZaGalleryClickListener(GarreZaCommentActivity activity,int index,GarreZaVO garreZa) {
		this.activity = activity;
		this.index = index;
		this.garreZa = garreZa;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(this.activity.context,ImageViewPager.class);
		intent.putExtra("index", this.index);
		
		ArrayList<ImageUrlModel> images = new ArrayList<ImageUrlModel>();
		if(this.garreZa.images!=null){
			// images is a comma-separated URL list; e.g. "a,b,c" gives three models, each with
			// total 3, positions 1, 2 and 3, and the post itself.
			String[] urls = this.garreZa.images.split(",");
			for(int i=0;i<urls.length;i++){
				ImageUrlModel m = new ImageUrlModel(urls[i], urls.length, i+1,this.garreZa);
				images.add(m);
			}
		
		}
		// When the post has no images the extra is an empty ArrayList, not null.
		intent.putExtra("list", images);
		this.activity.context.startActivity(intent);
	}
}
