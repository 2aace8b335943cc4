/*
 * Handles a tap on another user's head image. It opens that user's home page, passing the poster's
 * userId taken from the post captured when the row was bound.
 */
package com.calsania.quanzi.android.adapter;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.calsania.quanzi.android.activity.other.OtherHomePageActivity;
import com.calsania.quanzi.android.entity.vo.GarreZaVO;

class OtherHomeClickListener implements OnClickListener {
	final GarreZaAdapter adapter;
	 private final GarreZaVO garreZa;

	 OtherHomeClickListener(GarreZaAdapter adapter,GarreZaVO garreZa){
		this.adapter=adapter;
		this.garreZa=garreZa;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context,OtherHomePageActivity.class);
		intent.putExtra("userId", garreZa.userId);		
		adapter.context.startActivity(intent);	
	}
}
