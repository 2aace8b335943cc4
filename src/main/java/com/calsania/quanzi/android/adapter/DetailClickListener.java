/*
 * Opens the detail screen for the post at the captured position. It passes the post id, its follow
 * flag and the adapter's collected flag as extras, then closes the popup.
 */
package com.calsania.quanzi.android.adapter;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.calsania.quanzi.android.activity.garreza.GarreZaDetailActivity;

class DetailClickListener  implements OnClickListener {
	final GarreZaAdapter adapter;
	private final int position;

	DetailClickListener(GarreZaAdapter adapter,int position){
		this.adapter=adapter;
		this.position=position;
	}

	@Override
	public void onClick(View v) {
		Intent intent=new Intent(adapter.context,GarreZaDetailActivity.class);
		intent.putExtra("garreZaId", adapter.cirSaids.get(position).garreZaId);
		intent.putExtra("isFocus", adapter.cirSaids.get(position).isFocus);
		// The collected flag belongs to the adapter as a whole, so every post in this list gets
		// the same value.
		intent.putExtra("isCollect",adapter.collected);
		adapter.context.startActivity(intent);
		adapter.dialog.cancel();
	}
}
