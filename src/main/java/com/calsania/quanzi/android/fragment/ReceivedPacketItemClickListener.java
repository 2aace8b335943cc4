/*
 * Opens the detail screen for a tapped received packet. It passes the packet id as detailId and
 * waits for a result with request code 1.
 */
package com.calsania.quanzi.android.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.calsania.quanzi.android.activity.wallet.sendredpacket.ReciveRedPacketDetailActivity;
import com.calsania.quanzi.android.entity.vo.RedPacketDetailVO;

class ReceivedPacketItemClickListener implements OnItemClickListener {

	final ReciveRedPacketFragment	fragment;

	ReceivedPacketItemClickListener(ReciveRedPacketFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// id comes from the adapter's getItemId, which returns the data position, so it stays a
		// valid redPackets index even when the list adds header rows.
		RedPacketDetailVO packet = fragment.redPacketAdapter.getPacket(new Long(id).intValue());
		Intent intent = new Intent(fragment.getActivity(), ReciveRedPacketDetailActivity.class);
		intent.putExtra("detailId", packet.id);
		fragment.startActivityForResult(intent, 1);
	}

}
