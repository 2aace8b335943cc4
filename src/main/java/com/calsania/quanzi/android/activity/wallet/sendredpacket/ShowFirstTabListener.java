/*
 * Click listener for the first tab of RedPacketInfoActivity; moving the pager to page 0 lets
 * RedPacketPageChangeListener check the tab and load its data.
 */
package com.calsania.quanzi.android.activity.wallet.sendredpacket;

import android.view.View;

class ShowFirstTabListener implements View.OnClickListener {

	final RedPacketInfoActivity activity;

	ShowFirstTabListener(RedPacketInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.viewPager.setCurrentItem(0);
	}
}
