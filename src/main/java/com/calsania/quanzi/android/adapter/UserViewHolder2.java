/*
 * Caches the three child views of one plain user row for recycled rows.
 */
package com.calsania.quanzi.android.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class UserViewHolder2 {
    TextView nickname;
    TextView signature;
    ImageView avatar;
}
