/*
 * Caches the four text views of a sent packet row so recycled rows skip the view lookups.
 */
package com.calsania.quanzi.android.fragment;

import android.widget.TextView;

class SentPacketViewHolder {

	final SentPacketAdapter	adapter;

	SentPacketViewHolder(SentPacketAdapter adapter) {
		this.adapter = adapter;
	}

	public TextView	titleText;

	public TextView	timeText;

	public TextView	moneyText;

	public TextView	statusText;

}
