/*
 * Opens the status dialog of the activity held by the owning UserInfoLoadCallback when the status
 * view is clicked.
 */
package com.calsania.quanzi.android.activity.me;

import android.view.View;

/**
 * 用户状态栏点击事件
 */
class EmotionClickListener implements View.OnClickListener {
    final UserInfoLoadCallback owner;

    EmotionClickListener(UserInfoLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.showStatusDialog();
    }
}
