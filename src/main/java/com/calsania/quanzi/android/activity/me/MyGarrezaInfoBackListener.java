/*
 * Click handler that closes the post detail screen by finishing its activity; it keeps no state
 * besides that reference.
 */
package com.calsania.quanzi.android.activity.me;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * @name ：MyGarrezaInfoActivity
 * @Description : 我的诉说详情
 */

class MyGarrezaInfoBackListener implements OnClickListener {

	private final MyGarrezaInfoActivity activity;

	MyGarrezaInfoBackListener(MyGarrezaInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
