/*
 * Opens the photo picker dialog of the activity held by the owning UserInfoLoadCallback when the
 * avatar is clicked.
 */
package com.calsania.quanzi.android.activity.me;

import android.view.View;

/**
 * 用户头像点击事件
 */
class HeadImageClickListener implements View.OnClickListener {
    final UserInfoLoadCallback owner;

    HeadImageClickListener(UserInfoLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.showPhotoPickerDialog();
    }
}
