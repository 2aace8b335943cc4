/*
 * Confirm button for a dialog in PackRedPacket: it dismisses that dialog first, then asks the
 * activity to show its verification dialog.
 */
package com.calsania.quanzi.android.activity.wallet.sendredpacket;

import android.app.Dialog;
import android.view.View;

class DialogConfirmListener implements View.OnClickListener {

	final PackRedPacket packet;
	private final Dialog dialog;

	DialogConfirmListener(PackRedPacket packet, Dialog dialog) {
		this.packet = packet;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		packet.showVerifyDialog();
	}
}
