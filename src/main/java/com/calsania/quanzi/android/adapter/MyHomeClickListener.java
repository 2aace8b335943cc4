/*
 * Handles a tap on the head image of the user's own post by opening their own home page, with no
 * extras.
 */
package com.calsania.quanzi.android.adapter;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.calsania.quanzi.android.activity.me.MyHomePageActivity;

class MyHomeClickListener  implements OnClickListener {
	final GarreZaAdapter adapter;

	MyHomeClickListener(GarreZaAdapter adapter){
		this.adapter=adapter;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context,MyHomePageActivity.class);		
		adapter.context.startActivity(intent);		
	}
}
