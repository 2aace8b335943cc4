/*
 * Closes MyPopularityActivity when the back view is clicked, by calling finish on the activity it
 * holds.
 */
package com.calsania.quanzi.android.activity.me;

import android.view.View;

/**
 * Back点击事件
 */
class BackClickListener implements View.OnClickListener {
    final MyPopularityActivity activity;

    BackClickListener(MyPopularityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
