/*
 * Opens the full-screen image viewer for a post's pictures, starting at the tapped image. It
 * splits the comma-separated image names into one model per picture. Each model carries its name,
 * the total count, its 1-based number and the post.
 */
package com.calsania.quanzi.android.adapter;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.calsania.quanzi.android.activity.image.ImageViewPager;
import com.calsania.quanzi.android.entity.vo.GarreZaVO;
import com.calsania.quanzi.android.entity.vo.ImageUrlModel;

import java.util.ArrayList;

class ImageClickListener  implements OnClickListener {
	final GarreZaAdapter adapter;
	private final int index;
	private final GarreZaVO garreZa;
	
	ImageClickListener(GarreZaAdapter adapter,int index,GarreZaVO garreZa){
		this.adapter=adapter;
		this.index=index;
		this.garreZa=garreZa;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context,ImageViewPager.class);
		intent.putExtra("index", index);
		ArrayList<ImageUrlModel> list = new ArrayList<ImageUrlModel>();
		String images = garreZa.images;
		if(images!=null){
			String[]imagesUrls = images.split(",");		
			for (int i = 0; i < imagesUrls.length; i++) {
				// Example: for "a.jpg,b.jpg" with the second tapped, index is 1 and the models are
				// (a.jpg,2,1) and (b.jpg,2,2). Null images send an empty list.
				list.add(new ImageUrlModel(imagesUrls[i],imagesUrls.length, i+1, garreZa));
			}
		}
		intent.putExtra("list", list);	
		adapter.context.startActivity(intent);
	}
}
