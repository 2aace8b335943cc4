/*
 * Caches a selectable user row's avatar, nickname, signature and checkbox views for reuse when the
 * row is recycled.
 */
package com.calsania.quanzi.android.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class SelectableUserViewHolder {
    ImageView avatarView;
    TextView nicknameView;
    TextView signatureView;
    CheckBox checkBox;
}
