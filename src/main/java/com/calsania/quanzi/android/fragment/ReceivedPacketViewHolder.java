/*
 * Caches the five child views of a received packet row, so a recycled row can be filled without
 * looking them up again.
 */
package com.calsania.quanzi.android.fragment;

import android.widget.ImageView;
import android.widget.TextView;

class ReceivedPacketViewHolder {

	final ReceivedPacketAdapter	adapter;

	ReceivedPacketViewHolder(ReceivedPacketAdapter adapter) {
		this.adapter = adapter;
	}

	public ImageView	avatar;
	public TextView	nickname;

	public TextView	timeText;

	public TextView	moneyText;

	public ImageView	statusIcon;

}
