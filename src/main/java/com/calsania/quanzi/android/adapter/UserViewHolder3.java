/*
 * Caches the avatar and nickname views of one grid cell for UserGridAdapter's view recycling.
 */
package com.calsania.quanzi.android.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class UserViewHolder3
{
    ImageView avatar;
    TextView nickText;
}
