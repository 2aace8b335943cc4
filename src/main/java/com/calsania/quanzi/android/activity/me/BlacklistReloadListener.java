/*
 * Click listener for the blacklist reload control; it calls requestBlacklist(true), the value that
 * differs from the pull-to-refresh path's false.
 */
package com.calsania.quanzi.android.activity.me;

import android.view.View;
import android.view.View.OnClickListener;

class BlacklistReloadListener implements OnClickListener {
    final BlacklistActivity activity;

    BlacklistReloadListener(BlacklistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.requestBlacklist(true);
    }
}
