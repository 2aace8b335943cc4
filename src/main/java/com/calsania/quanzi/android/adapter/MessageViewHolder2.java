/*
 * Caches the views of one chat message row: avatar, text, name, status, progress, media, error,
 * time, play, picture, unread and ack.
 */
package com.calsania.quanzi.android.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class MessageViewHolder2 {
	ImageView avatar;
	TextView contentText;
	TextView nameText;
	ImageView statusIcon;
	ProgressBar progress;
	TextView mediaIcon;
	ImageView errorIcon;
	TextView timeText;
	ImageView playIcon;
	ImageView picture, unreadIcon;
	TextView ackText;
}
