/*
 * Holds one contact row's views as its tag; FollowTask also writes to actionButton.
 */
package com.calsania.quanzi.android.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ContactViewHolder {
	ImageView avatarView;
	TextView nameView;
	TextView phoneView;
	TextView actionButton;
}
