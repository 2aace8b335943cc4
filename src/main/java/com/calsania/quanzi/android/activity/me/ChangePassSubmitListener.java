/*
 * Click listener on ChangePassActivity2 that opens the activity's exit dialog through
 * showExitDialog and does nothing else.
 */
package com.calsania.quanzi.android.activity.me;

import android.view.View;
import android.view.View.OnClickListener;

class ChangePassSubmitListener implements OnClickListener {
    final ChangePassActivity2 activity;

    ChangePassSubmitListener(ChangePassActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showExitDialog();
    }
}
