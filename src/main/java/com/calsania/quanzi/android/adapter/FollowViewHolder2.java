/*
 * Caches one follow-list row's avatar, nickname, signature and follow button so recycled rows skip
 * repeated view lookups.
 */
package com.calsania.quanzi.android.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class FollowViewHolder2
{
    ImageView avatar;
    TextView nickText;
    TextView signatureText;
    TextView followButton;
}
