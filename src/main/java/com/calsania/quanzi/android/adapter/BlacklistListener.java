/*
 * Handles a tap on the blacklist option in a row's popup: closes the adapter's shared dialog if it
 * is showing, then asks the adapter to blacklist that row's poster.
 */
package com.calsania.quanzi.android.adapter;

import android.view.View;
import android.view.View.OnClickListener;

class BlacklistListener implements OnClickListener {
	final GarreZaAdapter adapter;
	private final int position;

	BlacklistListener(GarreZaAdapter adapter,int position){
		this.adapter=adapter;
		this.position=position;
	}

	@Override
	public void onClick(View v) {
		if(adapter.dialog!=null &&adapter.dialog.isShowing()){
			adapter.dialog.cancel();
		}
		adapter.addToBlacklist(position);
	}

}
