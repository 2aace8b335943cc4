/*
 * Closes the member ceiling editor on click, leaving the circle's ceiling as it was because no
 * result is set.
 */
package com.calsania.quanzi.android.activity.circle;

import android.view.View;

class CircleMaxMemberCloseListener implements View.OnClickListener {

    final CircleMaxMemberModifyActivity activity;

    CircleMaxMemberCloseListener(CircleMaxMemberModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
