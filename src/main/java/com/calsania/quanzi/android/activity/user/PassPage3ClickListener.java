/*
 * Click handler that delegates to LosePassPage3Activity.showExitDialog, so the attached view opens
 * that page's exit dialog instead of leaving at once.
 */
package com.calsania.quanzi.android.activity.user;

import android.view.View;

/**
 * 与LosePassPage3Activity相关的点击事件监听器
 */
class PassPage3ClickListener implements View.OnClickListener {

    final LosePassPage3Activity activity;

    PassPage3ClickListener(LosePassPage3Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showExitDialog();
    }
}
