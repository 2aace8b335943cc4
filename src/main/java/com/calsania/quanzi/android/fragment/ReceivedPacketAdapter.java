/*
 * Feeds the received red packets list. Each row reads a RedPacketDetailVO from the fragment's
 * redPackets by position and shows the sender avatar, nickname, send time and amount. Rows are
 * recycled through a view holder stored as the view's tag. Item ids equal positions, and the click
 * listener turns them back into list indexes.
 */
package com.calsania.quanzi.android.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.entity.vo.RedPacketDetailVO;
import com.calsania.quanzi.android.http.ApiTask;
import com.calsania.quanzi.android.util.DateUtil;
import com.calsania.quanzi.android.util.ImageLoader;
import com.calsania.quanzi.android.util.MoneyFormat;

class ReceivedPacketAdapter extends BaseAdapter {

	final ReciveRedPacketFragment	fragment;

	ReceivedPacketAdapter(ReciveRedPacketFragment fragment) {
		super();
		this.fragment = fragment;
	}

	/**
	 * The cast requires every entry in redPackets to be a RedPacketDetailVO.
	 */
	public RedPacketDetailVO getPacket(int position) {
		return (RedPacketDetailVO) fragment.redPackets.get(position);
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
		RedPacketDetailVO vo = getPacket(position);
		ReceivedPacketViewHolder holder = null;
		// Only a new row is inflated and has its child views looked up; a recycled row reuses the
		// holder from its tag.
		if (convertView == null) {
			holder = new ReceivedPacketViewHolder(this);
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.item_rp_receive_list, null);
			holder.avatar = (ImageView) convertView
					.findViewById(R.id.redpacket_receive_avatar);
			holder.nickname = (TextView) convertView
					.findViewById(R.id.redpacket_receive_nickname);
			holder.timeText = (TextView) convertView
					.findViewById(R.id.redpacket_receive_time);
			holder.moneyText = (TextView) convertView
					.findViewById(R.id.redpacket_receive_money);
			holder.statusIcon = (ImageView) convertView
					.findViewById(R.id.redpacket_receive_statusIcon);
			convertView.setTag(holder);
		} else {
			holder = (ReceivedPacketViewHolder) convertView.getTag();
		}
		// 头像显示
		ImageLoader.displayImage(ApiTask.BASE_URL + "/uploads/headImages/" + vo.headImg,
				holder.avatar);
		holder.nickname.setText(vo.nickName);
		holder.timeText.setText(DateUtil.formatDateTime(vo.sendTime));
		holder.moneyText.setText(MoneyFormat.formatYuan(vo.money));
		// Status 0 hides the amount and shows the status icon, and any other status does the
		// reverse. Both views are set every time because a recycled row may still hold the other
		// state.
		if (vo.status == 0) {
			holder.moneyText.setVisibility(View.GONE);
			holder.statusIcon.setVisibility(View.VISIBLE);
		} else {
			holder.moneyText.setVisibility(View.VISIBLE);
			holder.statusIcon.setVisibility(View.GONE);
		}
		return convertView;
	}

}
