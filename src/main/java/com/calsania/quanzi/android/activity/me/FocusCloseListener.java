/*
 * Closes the focus list screen on click; the listener holds no state beyond its activity.
 */
package com.calsania.quanzi.android.activity.me;

import android.view.View;

class FocusCloseListener implements View.OnClickListener {
    final MyFocusActivity activity;

    FocusCloseListener(MyFocusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
