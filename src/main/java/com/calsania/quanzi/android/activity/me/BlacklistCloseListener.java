/*
 * Click listener that finishes BlacklistActivity when its view is tapped; it holds no state
 * besides the activity.
 */
package com.calsania.quanzi.android.activity.me;

import android.view.View;
import android.view.View.OnClickListener;

class BlacklistCloseListener implements OnClickListener {
    final BlacklistActivity activity;

    BlacklistCloseListener(BlacklistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
