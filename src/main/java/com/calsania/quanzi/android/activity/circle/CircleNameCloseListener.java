/*
 * Closes the circle name editor on click, keeping the old name because no result is set here.
 */
package com.calsania.quanzi.android.activity.circle;

import android.view.View;

class CircleNameCloseListener implements View.OnClickListener {

    final CircleNameModifyActivity activity;

    CircleNameCloseListener(CircleNameModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
