/*
 * Closes the circle edit screen when its back control is clicked, without submitting any pending
 * changes.
 */
package com.calsania.quanzi.android.activity.circle;

import android.view.View;

class CircleDataModifyBackListener implements View.OnClickListener {

    final CircleDataModifyActivity activity;

    CircleDataModifyBackListener(CircleDataModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
