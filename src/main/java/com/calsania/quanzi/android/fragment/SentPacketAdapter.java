/*
 * Feeds the sent red packets list. Each row reads a RedPacketVO from the fragment's redPackets and
 * shows a fixed title, the send time, the total and a status line. Rows are recycled through a
 * holder kept in the view's tag, and item ids equal positions.
 */
package com.calsania.quanzi.android.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.entity.vo.RedPacketVO;
import com.calsania.quanzi.android.util.DateUtil;
import com.calsania.quanzi.android.util.MoneyFormat;

class SentPacketAdapter extends BaseAdapter {

	final SendRedPacketFragment	fragment;

	SentPacketAdapter(SendRedPacketFragment fragment) {
		super();
		this.fragment = fragment;
	}

	public RedPacketVO getPacket(int position) {
		return (RedPacketVO) fragment.redPackets.get(position);
	}

	@Override
	public int getCount() {
		return fragment.redPackets.size();
	}

	@Override
	public Object getItem(int position) {
		return getPacket(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RedPacketVO vo = getPacket(position);
		SentPacketViewHolder holder = null;
		// Child views are looked up only for a new row; recycled rows reuse the holder from the
		// tag.
		if (convertView == null) {
			holder = new SentPacketViewHolder(this);
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rp_send_list, null);
			holder.titleText = (TextView) convertView.findViewById(R.id.redpacket_send_title);
			holder.timeText = (TextView) convertView.findViewById(R.id.redpacket_send_time);
			holder.moneyText = (TextView) convertView.findViewById(R.id.redpacket_send_money);
			holder.statusText = (TextView) convertView.findViewById(R.id.redpacket_send_status);
			convertView.setTag(holder);
		} else {
			holder = (SentPacketViewHolder) convertView.getTag();
		}
		holder.titleText.setText("现金红包");
		holder.timeText.setText(DateUtil.formatDateTime(vo.sendTime));
		holder.moneyText.setText(MoneyFormat.formatYuan(vo.total));
		// Status 0 shows the not-recharged text. Otherwise, a noSplitNumber of 0 shows the
		// all-claimed text, and any other count shows splitNumber followed by the claimed suffix;
		// for example, a splitNumber of 3 gives "3人已领".
		if(vo.status == 0){
			holder.statusText.setText("未充值");
		}else{
			if(vo.noSplitNumber == 0){
				holder.statusText.setText("已领完");
			}else{
				holder.statusText.setText(vo.splitNumber+"人已领");
			}
		}
		
		return convertView;
	}

}
