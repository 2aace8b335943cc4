/*
 * Caches the name, time, amount, status and avatar views of one detail row, stored in the row's
 * tag for reuse when the row is recycled.
 */
package com.calsania.quanzi.android.activity.wallet.sendredpacket;

import android.widget.ImageView;
import android.widget.TextView;

class RedPacketDetailViewHolder {
    public TextView name;
    public TextView time;
    public TextView amount;
    public TextView status;
    public ImageView avatar;
    final RedPacketDetailAdapter adapter;

    RedPacketDetailViewHolder(RedPacketDetailAdapter adapter) {
        this.adapter = adapter;
    }
}
