/*
 * Routes a tap on a sent packet. A packet with status 0 reopens the send screen in resend mode,
 * with its id set on PackRedPacket's static fields. Any other status opens the detail screen with
 * the packet passed as the vo extra.
 */
package com.calsania.quanzi.android.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.calsania.quanzi.android.activity.wallet.sendredpacket.PackRedPacket;
import com.calsania.quanzi.android.activity.wallet.sendredpacket.SendRedPacket;
import com.calsania.quanzi.android.activity.wallet.sendredpacket.SendRedPacketDetailActivity;
import com.calsania.quanzi.android.entity.vo.RedPacketVO;
import com.calsania.quanzi.android.util.ToastUtil;

class SentPacketItemClickListener implements OnItemClickListener {

	final SendRedPacketFragment	fragment;

	SentPacketItemClickListener(SendRedPacketFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// id is the adapter's item id, which equals the data position, so it indexes redPackets
		// even when the list has header rows.
		RedPacketVO packet = fragment.adapter.getPacket(new Long(id)
				.intValue());
		Intent intent = new Intent();
		if (packet.status == 0) { // 未充值
			intent.setClass(fragment.getActivity(), SendRedPacket.class);
			PackRedPacket.isResend = true;
			PackRedPacket.resendId = packet.id;
			ToastUtil.showToast(fragment.getActivity(), "重新设置红包属性");
		} else {
			intent.setClass(fragment.getActivity(),
					SendRedPacketDetailActivity.class);
			intent.putExtra("vo", packet);
		}

		fragment.startActivity(intent);
	}

}
