/*
 * Its fields are package-private and are set and read by the adapter in the same package.
 */
package com.calsania.quanzi.android.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Cached child views of one MemberListAdapter row.
 */
class MemberViewHolder {
	TextView nameView;
	TextView signatureView;
	ImageView avatarView;
	TextView removeView;
}
