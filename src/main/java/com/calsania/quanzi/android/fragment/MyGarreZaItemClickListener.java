/*
 * Opens the detail screen for one of the user's own posts. The tapped position picks a GarreZaVO
 * from the fragment's list, and its garreZaId is sent to MyGarrezaInfoActivity.
 */
package com.calsania.quanzi.android.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.calsania.quanzi.android.activity.me.MyGarrezaInfoActivity;
import com.calsania.quanzi.android.entity.vo.GarreZaVO;

class MyGarreZaItemClickListener implements OnItemClickListener {
	final MyGarreZaFragment fragment;

	MyGarreZaItemClickListener(MyGarreZaFragment f) {
		fragment = f;
	}

	@SuppressLint("NewApi")
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position indexes garreZaList directly, so the adapter must show that same list in
		// the same order.
		GarreZaVO vo = fragment.garreZaList.get(position);
		String saidId = vo.garreZaId;

		Intent intent = new Intent();
		intent.setClass(fragment.context, MyGarrezaInfoActivity.class);
		// The extra key is garrezaId with a lower-case z, and the receiving activity has to read
		// that exact key to get the id.
		intent.putExtra("garrezaId", saidId);
		fragment.startActivity(intent);
	}
}
