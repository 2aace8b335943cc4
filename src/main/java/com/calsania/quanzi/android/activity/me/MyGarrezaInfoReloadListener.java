/*
 * Click handler that retries loading by calling the activity's loadDetail again; it keeps no state
 * besides the activity.
 */
package com.calsania.quanzi.android.activity.me;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * @name ：MyGarrezaInfoActivity
 * @Description : 我的诉说详情
 */

class MyGarrezaInfoReloadListener implements OnClickListener {

	private final MyGarrezaInfoActivity activity;

	MyGarrezaInfoReloadListener(MyGarrezaInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loadDetail();
	}
}
