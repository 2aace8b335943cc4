/*
 * Closes the friends list screen on click; the listener holds no state beyond its activity.
 */
package com.calsania.quanzi.android.activity.me;

import android.view.View;

class FriendsCloseListener implements View.OnClickListener {
    final MyFriendsActivity activity;

    FriendsCloseListener(MyFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
