/*
 * Caches one circle row's six views, found once at inflation and reused when the row is recycled.
 */
package com.calsania.quanzi.android.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class CircleViewHolder{
    TextView nameView;
    TextView distanceView;
    TextView peopleCountView;
    TextView circleCountView;
    TextView introduceView;
    ImageView coverView;
}
