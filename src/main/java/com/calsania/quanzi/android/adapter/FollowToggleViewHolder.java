/*
 * Caches the four child views of one follow-toggle row so getView skips repeated findViewById
 * lookups.
 */
package com.calsania.quanzi.android.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class FollowToggleViewHolder {
    TextView nickname;
    TextView signature;
    ImageView avatar;
    TextView followButton;
}
