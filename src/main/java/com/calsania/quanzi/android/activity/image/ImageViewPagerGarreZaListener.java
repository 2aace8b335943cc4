/*
 * Caption click handler installed for each newly selected page; it holds that page's post and acts
 * only when the viewer was opened with openDetail set.
 */
package com.calsania.quanzi.android.activity.image;

import android.content.Intent;
import android.view.View;

import com.calsania.quanzi.android.activity.garreza.GarreZaDetailActivity;
import com.calsania.quanzi.android.activity.me.MyGarrezaInfoActivity;
import com.calsania.quanzi.android.entity.vo.GarreZaVO;
import com.calsania.quanzi.android.util.UserSession;

class ImageViewPagerGarreZaListener implements View.OnClickListener {
	final ImageViewPagerPageChangeListener listener;
	private final GarreZaVO garreZa;

	ImageViewPagerGarreZaListener(
			ImageViewPagerPageChangeListener listener, GarreZaVO garreZa) {
		this.listener = listener;
		this.garreZa = garreZa;
	}

	@Override
	public void onClick(View v) {
		// Without openDetail a caption click does nothing, just as the download button stays
		// hidden in that mode.
		if (listener.pager.openDetail) {
			// Own posts, matched by the session user id, go to MyGarrezaInfoActivity under
			// "garrezaId"; others go to GarreZaDetailActivity under "garreZaId".
			if (garreZa != null && garreZa.userId != null
					&& garreZa.userId.equals(new UserSession(
							listener.pager).getUserId())) {
				// A post whose userId is null fails the check and goes to GarreZaDetailActivity.
				Intent intent = new Intent(listener.pager,
						MyGarrezaInfoActivity.class);
				intent.putExtra("garrezaId", garreZa.garreZaId);
				// Started with startActivity, not for a result, so the viewer stays in the back
				// stack beneath the post screen.
				listener.pager.startActivity(intent);

			} else {
				Intent intent = new Intent(listener.pager,
						GarreZaDetailActivity.class);
				intent.putExtra("garreZaId", garreZa.garreZaId);
				listener.pager.startActivity(intent);
			}
		}
	}
}
