/*
 * Finishes PraiseMeActivity when the back button is clicked, using the activity reference passed
 * in at construction.
 */
package com.calsania.quanzi.android.activity.me;

import android.view.View;

// 返回按钮监听器
class PraiseBackClickListener implements View.OnClickListener {
    final PraiseMeActivity activity;

    PraiseBackClickListener(PraiseMeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
