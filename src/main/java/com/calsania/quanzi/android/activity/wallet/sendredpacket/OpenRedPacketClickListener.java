/*
 * Tap handler for the unopened red packet image: it reaches the activity through the owning
 * RedPacketDetailCallback and calls splitRedPacket.
 */
package com.calsania.quanzi.android.activity.wallet.sendredpacket;

import android.view.View;

class OpenRedPacketClickListener implements View.OnClickListener {

	final RedPacketDetailCallback owner;

	OpenRedPacketClickListener(RedPacketDetailCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View arg0) {
		owner.activity.splitRedPacket();
	}

}
