/*
 * Click listener that closes the RedPacketInfoActivity it holds by calling finish on it.
 */
package com.calsania.quanzi.android.activity.wallet.sendredpacket;

import android.view.View;

class RedPacketInfoFinishListener implements View.OnClickListener {

	final RedPacketInfoActivity activity;

	RedPacketInfoFinishListener(RedPacketInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
