/*
 * Handles a tap on a row's more button by asking the adapter to show the popup menu for that row's
 * position.
 */
package com.calsania.quanzi.android.adapter;

import android.view.View;
import android.view.View.OnClickListener;

class MoreButtonListener  implements OnClickListener {
	final GarreZaAdapter adapter;
	 private final int position;

	 MoreButtonListener (GarreZaAdapter adapter,int position){
		this.adapter=adapter;
		this.position=position;
	}

	@Override
	public void onClick(View v) {
		adapter.showMoreDialog(position);
	}

}
