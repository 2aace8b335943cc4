/*
 * Opens the detail screen for a tapped post. It looks the post up through the adapter by the row
 * id rather than the position, then passes the post's garreZaId to the detail screen.
 */
package com.calsania.quanzi.android.activity.me;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

/**
 * @name ：MyGarreZaActivity
 * @Description : 我的圈说页面
 */

class MyGarreZaItemClickListener implements OnItemClickListener {

	private final MyGarreZaActivity activity;

	MyGarreZaItemClickListener(MyGarreZaActivity activity) {
		this.activity = activity;
	}

	@SuppressLint("NewApi")
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		String garreZaId = activity.adapter.getGarreZa(((int) id)).garreZaId;
		Intent intent = new Intent();
		intent.setClass(activity, MyGarrezaInfoActivity.class);
		// The extra key is spelled garrezaId, differing in case from the field name, and the
		// detail screen must read that exact key.
		intent.putExtra("garrezaId", garreZaId);
		activity.startActivity(intent);
	}
}
