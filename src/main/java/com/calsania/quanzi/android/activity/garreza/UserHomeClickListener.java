package com.calsania.quanzi.android.activity.garreza;

import android.content.Intent;
import android.view.View;

import com.calsania.quanzi.android.activity.other.OtherHomePageActivity;

/**
 * Opens the publisher's home page. It reads detail.garreZa, which is set before this listener is
 * attached.
 */
class UserHomeClickListener implements View.OnClickListener {
	
	final GarreZaDetailLoadCallback owner;
	
	UserHomeClickListener(GarreZaDetailLoadCallback owner){
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
			Intent intent = new Intent(owner.context,OtherHomePageActivity.class);
			intent.putExtra("userId", owner.activity.detail.garreZa.userId);
			owner.context.startActivity(intent);
	}

}
