/*
 * Handles a tap on the delete option in a row's popup: closes the adapter's shared dialog if it is
 * showing, then opens the delete confirmation dialog for that row.
 */
package com.calsania.quanzi.android.adapter;

import android.view.View;
import android.view.View.OnClickListener;

class DeleteDialogListener implements OnClickListener {
	final GarreZaAdapter adapter;
	private final int position;

	DeleteDialogListener(GarreZaAdapter adapter,int position){
		this.adapter=adapter;
		this.position=position;
	}
	@Override
	public void onClick(View v) {
		if(adapter.dialog!=null &&adapter.dialog.isShowing()){
			adapter.dialog.cancel();
		}
		adapter.showDeleteDialog(position);
	}
}
