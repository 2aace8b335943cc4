/*
 * Holds one row's view with its name, count and distance text views, plus the adapter passed at
 * construction.
 */
package com.calsania.quanzi.android.adapter;

import android.view.View;
import android.widget.TextView;

class TextViewHolder {
    View itemView;
    TextView nameView;
    TextView countView;
    TextView distanceView;

    TextViewHolder(GarreZaDetailAdapter2 adapter) {
        owner = adapter;
    }

    final GarreZaDetailAdapter2 owner;
}
