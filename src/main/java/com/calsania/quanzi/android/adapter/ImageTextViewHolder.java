/*
 * Holds one row's view with its avatar, title, subtitle and count views, plus a reference to the
 * adapter passed at construction.
 */
package com.calsania.quanzi.android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class ImageTextViewHolder {
    View itemView;
    ImageView avatarView;
    TextView titleView;
    TextView subtitleView;
    TextView countView;

    ImageTextViewHolder(GarreZaDetailAdapter2 adapter) {
        owner = adapter;
    }

    final GarreZaDetailAdapter2 owner;
}
