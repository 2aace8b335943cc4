/*
 * Caches a friend row's avatar, name and checkbox views, so a recycled row found through its tag
 * skips repeated lookups.
 */
package com.calsania.quanzi.android.activity.wallet.sendredpacket;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class FriendViewHolder {
    public ImageView avatar;
    public TextView nickName;
    public CheckBox checkBox;
    final FriendCheckAdapter adapter;

    FriendViewHolder(FriendCheckAdapter adapter) {
        this.adapter = adapter;
    }
}
