/*
 * Caches the four child views of one FollowListAdapter row so getView skips repeated findViewById
 * lookups.
 */
package com.calsania.quanzi.android.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class FollowViewHolder {
    TextView nickname;
    TextView signature;
    ImageView avatar;
    TextView followButton;
}
