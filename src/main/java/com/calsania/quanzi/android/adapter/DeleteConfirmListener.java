/*
 * Confirm-button handler of the delete warning dialog: it dismisses that dialog, then asks the
 * adapter to delete the post at the captured position on the server.
 */
package com.calsania.quanzi.android.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.calsania.quanzi.android.dialog.AlertDialogBuilder;
import com.calsania.quanzi.android.util.UserSession;

class DeleteConfirmListener implements OnClickListener {
	final GarreZaAdapter adapter;
	private final AlertDialogBuilder dialog;
	private final int position;

	DeleteConfirmListener(GarreZaAdapter adapter,AlertDialogBuilder dialog,int position){
		this.adapter=adapter;
		this.dialog=dialog;
		this.position=position;
	}

	@Override
	public void onClick(View v) {
		 dialog.dismiss();
		 String garreZaId=adapter.getGarreZa(position).garreZaId;
		 // The user id is read from the session at tap time, not when the dialog was built.
		 adapter.deleteGarreZa(position,garreZaId, new UserSession(adapter.context).getUserId());
	}

}
