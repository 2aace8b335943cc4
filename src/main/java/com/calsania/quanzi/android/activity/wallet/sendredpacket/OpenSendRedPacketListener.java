/*
 * Leaves the received packet detail for the SendRedPacket screen. The new activity is started
 * first, then the detail activity is finished so it is not kept behind it.
 */
package com.calsania.quanzi.android.activity.wallet.sendredpacket;

import android.content.Intent;
import android.view.View;

class OpenSendRedPacketListener implements View.OnClickListener {

	final ReciveRedPacketDetailActivity activity;

	OpenSendRedPacketListener(ReciveRedPacketDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, SendRedPacket.class));
		activity.finish();
	}
}
