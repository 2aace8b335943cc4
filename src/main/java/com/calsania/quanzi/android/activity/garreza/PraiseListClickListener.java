/*
 * Click handler on the praise count that opens PraiseMeActivity with the post id, the praise
 * count, and where set to "TA".
 */
package com.calsania.quanzi.android.activity.garreza;

import android.content.Intent;
import android.view.View;

import com.calsania.quanzi.android.activity.me.PraiseMeActivity;

class PraiseListClickListener implements View.OnClickListener{
	
	final GarreZaDetailLoadCallback owner;
	
	PraiseListClickListener(GarreZaDetailLoadCallback owner){
		this.owner = owner;
	}
	
	@Override
	public void onClick(View view) {
		// With a count of zero nothing opens. detail.garreZa is set before this listener is
		// attached.
		if(owner.activity.detail.garreZa.praiseCount > 0){
			Intent intent = new Intent(owner.context, PraiseMeActivity.class);
			intent.putExtra("garreZaId", owner.activity.garreZaId);
			intent.putExtra("counts", owner.activity.detail.garreZa.praiseCount);
			intent.putExtra("where","TA");
			owner.activity.startActivity(intent);
		}
	}
}
