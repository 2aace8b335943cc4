/*
 * Closes the intro editor on click, dropping the typed text because no result is set here.
 */
package com.calsania.quanzi.android.activity.circle;

import android.view.View;

class CircleIntroCloseListener implements View.OnClickListener {

    final CircleIntroModifyActivity activity;

    CircleIntroCloseListener(CircleIntroModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
