/*
 * Holds the views of one message row. MessageListAdapter.getView creates it, stores it as the row
 * tag and refills it on each bind.
 */
package com.calsania.quanzi.android.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.calsania.quanzi.android.view.FontTextView;

class MessageViewHolder {
	public ImageView avatar;
	public ImageView unreadDot;
	public TextView nickname;
	public TextView quote;
	public TextView time;
	public FontTextView content;
	public ImageView typeIcon;

	final MessageListAdapter adapter;

	MessageViewHolder(MessageListAdapter adapter) {
		this.adapter = adapter;
	}
}
