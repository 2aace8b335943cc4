/*
 * Handles a tap on the follow option in a row's popup: closes the adapter's shared dialog if it is
 * showing, then asks the adapter to toggle following that row's poster.
 */
package com.calsania.quanzi.android.adapter;

import android.view.View;
import android.view.View.OnClickListener;

class FriendToggleListener implements OnClickListener {
	final GarreZaAdapter adapter;
	private final int position;

	FriendToggleListener(GarreZaAdapter adapter,int position){
		this.adapter=adapter;
		this.position=position;
	}

	@Override
	public void onClick(View v) {
		if(adapter.dialog!=null &&adapter.dialog.isShowing()){
			adapter.dialog.cancel();
		}
		adapter.toggleFriend(position);
	}

}
