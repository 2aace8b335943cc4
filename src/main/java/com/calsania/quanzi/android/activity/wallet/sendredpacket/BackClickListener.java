/*
 * Closes the red packet detail screen when its back button is tapped, returning to the screen that
 * launched it.
 */
package com.calsania.quanzi.android.activity.wallet.sendredpacket;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final SendRedPacketDetailActivity activity;

    BackClickListener(SendRedPacketDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
