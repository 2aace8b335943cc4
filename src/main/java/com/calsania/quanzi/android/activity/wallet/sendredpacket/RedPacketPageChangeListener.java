/*
 * Keeps RedPacketInfoActivity's tabs in step with its pager. Selecting page 0 checks the receive
 * tab and page 1 checks the send tab. Each then asks its fragment to load only if it has no data
 * yet.
 */
package com.calsania.quanzi.android.activity.wallet.sendredpacket;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.calsania.quanzi.android.fragment.ReciveRedPacketFragment;
import com.calsania.quanzi.android.fragment.SendRedPacketFragment;

class RedPacketPageChangeListener implements OnPageChangeListener {

	final RedPacketInfoActivity activity;

	RedPacketPageChangeListener(RedPacketInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int index) {
		switch (index) {
		case 0:
			// The casts assume fragments holds the receive fragment at index 0 and the send
			// fragment at 1, matching the page order; any other index is ignored.
			activity.receiveTab.setChecked(true);
			((ReciveRedPacketFragment) activity.fragments.get(0)).loadIfEmpty();
			break;
		case 1:
			activity.sendTab.setChecked(true);
			((SendRedPacketFragment) activity.fragments.get(1)).loadIfEmpty();
			break;
		}
	}
}
