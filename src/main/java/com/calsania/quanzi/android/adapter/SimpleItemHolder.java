/*
 * Holds the avatar, nickname, signature and follow button views of one row, the same set of fields
 * as FollowViewHolder2.
 */
package com.calsania.quanzi.android.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class SimpleItemHolder
{
    ImageView avatar;
    TextView nickText;
    TextView signatureText;
    TextView followButton;
}
