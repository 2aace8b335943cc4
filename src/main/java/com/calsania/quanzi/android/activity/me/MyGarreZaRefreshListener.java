package com.calsania.quanzi.android.activity.me;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * @name ：MyGarreZaActivity
 * @Description : 我的圈说页面
 */

class MyGarreZaRefreshListener implements OnClickListener {

	private final MyGarreZaActivity activity;

	MyGarreZaRefreshListener(MyGarreZaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Emptied first, as on the album screen, so the reload starts from the newest post; passing
		// true runs a full load, so failure paths show layouts instead of a toast.
		activity.cirSaids.clear();
		activity.adapter.notifyDataSetChanged();
		activity.loadCirSaids(true);
	}
}
