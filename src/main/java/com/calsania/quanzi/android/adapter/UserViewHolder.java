/*
 * Caches one user row's views; UserListAdapter.getView stores it as the row tag and reuses it.
 */
package com.calsania.quanzi.android.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class UserViewHolder {
	ImageView avatar;
	TextView nickname;
	TextView signature;
	TextView followButton;
}
