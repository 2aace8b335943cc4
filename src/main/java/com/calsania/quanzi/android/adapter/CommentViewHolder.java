/*
 * Groups the time, text and avatar views of one CommentListAdapter row.
 */
package com.calsania.quanzi.android.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class CommentViewHolder {
	TextView timeView;
	TextView contentView;
	ImageView headImageView;
}
