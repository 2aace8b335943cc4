/*
 * Finishes MyHomePageActivity when the bound view is clicked, using the activity reference passed
 * in at construction.
 */
package com.calsania.quanzi.android.activity.me;

import android.view.View;

/**
 * Finish点击事件
 */
class FinishClickListener implements View.OnClickListener {
    final MyHomePageActivity activity;


    FinishClickListener(MyHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
