package com.calsania.quanzi.android.activity.image;

import android.content.Intent;
import android.view.View;

import com.calsania.quanzi.android.activity.garreza.GarreZaDetailActivity;
import com.calsania.quanzi.android.activity.me.MyGarrezaInfoActivity;
import com.calsania.quanzi.android.entity.vo.GarreZaVO;
import com.calsania.quanzi.android.entity.vo.ImageUrlModel;
import com.calsania.quanzi.android.util.UserSession;

/**
 * Caption click handler for the first page shown. Later pages use ImageViewPagerGarreZaListener.
 */
class ImageViewPagerDetailListener implements View.OnClickListener {
	final ImageViewPager pager;
	final GarreZaVO garreZa;

	ImageViewPagerDetailListener(ImageViewPager pager, int pos) {
		this.pager = pager;
		// Captures the post for the page at pos when constructed.
		this.garreZa = ((ImageUrlModel) pager.imageModels.get(pos)).garreZa;
	}

	@Override
	public void onClick(View v) {
		// Only acts when the pager was opened with the "from" flag.
		if (pager.openDetail) {
			// The user's own posts open MyGarrezaInfoActivity; all others open
			// GarreZaDetailActivity. The extra keys differ in case: "garrezaId" versus
			// "garreZaId".
			if (garreZa != null && garreZa.userId != null
					&& garreZa.userId.equals(new UserSession(pager)
							.getUserId())) {
				Intent intent = new Intent(pager, MyGarrezaInfoActivity.class);
				intent.putExtra("garrezaId", garreZa.garreZaId);
				pager.startActivity(intent);
			} else {
				Intent intent = new Intent(pager, GarreZaDetailActivity.class);
				intent.putExtra("garreZaId", garreZa.garreZaId);
				pager.startActivity(intent);
			}
		}
	}
}
