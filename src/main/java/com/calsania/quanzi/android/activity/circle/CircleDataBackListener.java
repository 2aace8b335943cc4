/*
 * Closes CircleDataActivity when the bound view is clicked, by calling finish on it.
 */
package com.calsania.quanzi.android.activity.circle;

import android.view.View;

class CircleDataBackListener implements View.OnClickListener {
    final CircleDataActivity activity;

    CircleDataBackListener(CircleDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
