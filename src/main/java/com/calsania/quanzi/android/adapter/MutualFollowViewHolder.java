/*
 * Caches the four child views of one mutual-follow row so recycled rows skip findViewById lookups.
 */
package com.calsania.quanzi.android.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class MutualFollowViewHolder {
    TextView nickname;
    TextView signature;
    ImageView avatar;
    TextView followButton;
}
