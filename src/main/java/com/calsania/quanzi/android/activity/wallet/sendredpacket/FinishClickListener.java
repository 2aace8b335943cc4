/*
 * Click listener that closes the ReciveRedPacketDetailActivity it holds by calling finish on it.
 */
package com.calsania.quanzi.android.activity.wallet.sendredpacket;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

	final ReciveRedPacketDetailActivity activity;

	FinishClickListener(ReciveRedPacketDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
