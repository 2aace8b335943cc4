/*
 * Opens ImageViewPager on a post's pictures from a tap on one image. It sends the tapped index and
 * a list of ImageUrlModel built from the post's image string.
 */
package com.calsania.quanzi.android.activity.garreza;

import android.content.Intent;
import android.view.View;

import com.calsania.quanzi.android.activity.image.ImageViewPager;
import com.calsania.quanzi.android.entity.vo.GarreZaVO;
import com.calsania.quanzi.android.entity.vo.ImageUrlModel;

import java.util.ArrayList;

class GarreZaImageClickListener implements View.OnClickListener {
	final GarreZaCommentActivity activity;
	private final GarreZaVO				garreZa;
	private final int					index;
	GarreZaImageClickListener(GarreZaCommentActivity activity,int index,GarreZaVO garreZa) {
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
			// Splitting on commas means "x,y" gives two models with total 2 and positions 1 and 2,
			// and each model keeps a reference to the post.
			String[] urls = this.garreZa.images.split(",");
			for(int i=0;i<urls.length;i++){
				ImageUrlModel m = new ImageUrlModel(urls[i], urls.length, i+1,this.garreZa);
				images.add(m);
			}
		
		}
		// With null images nothing is added, so the viewer receives an empty list rather than no
		// list.
		intent.putExtra("list", images);
		this.activity.context.startActivity(intent);
	}
}
