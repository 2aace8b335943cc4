/*
 * Click listener for the second tab of RedPacketInfoActivity; moving the pager to page 1 lets
 * RedPacketPageChangeListener check the tab and load its data.
 */
package com.calsania.quanzi.android.activity.wallet.sendredpacket;

import android.view.View;

class ShowSecondTabListener implements View.OnClickListener {

	final RedPacketInfoActivity activity;

	ShowSecondTabListener(RedPacketInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.viewPager.setCurrentItem(1);
	}
}
