/*
 * Click handler that finishes MyDataCityModifyActivity, closing it; it saves nothing and keeps
 * only the activity reference.
 */
package com.calsania.quanzi.android.activity.me;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * @name ：MyDataCityModifyActivity
 * @Description : 个人资料修改
 */

class MyDataCityBackListener implements OnClickListener {

	private final MyDataCityModifyActivity activity;

	MyDataCityBackListener(MyDataCityModifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
