/*
 * Holds the avatar, nickname, message, time and unread-count views of one conversation row, so
 * they can be reused.
 */
package com.calsania.quanzi.android.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ConversationViewHolder {
	ImageView avatar;
	TextView nickname;
	TextView contentText;
	TextView timeText;
	TextView unreadCount;
}
