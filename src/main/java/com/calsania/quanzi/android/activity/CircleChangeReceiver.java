/*
 * Reacts to circle-change broadcasts. When the intent carries a true refresh extra, it shows the
 * activity's loading dialog if that dialog is hidden, then reloads the circle.
 */
package com.calsania.quanzi.android.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CircleChangeReceiver extends BroadcastReceiver {
    final CircleDataIndexActivity activity;

    CircleChangeReceiver(CircleDataIndexActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String bodyOfMsg = intent.getAction();

        if ("com.calsania.quanzi.android.circlechange".equals(bodyOfMsg)) {
            // The refresh extra defaults to false. Broadcasts without it are ignored, including
            // the plain ones sent after quitting or dissolving.
            if (intent.getBooleanExtra("refresh", false)) {
                // The dialog is shown only when it exists and is not already visible.
                if (activity.loadingDialog != null && !activity.loadingDialog.isShowing()) {
                    activity.loadingDialog.show();
                }
                activity.loadCircle();
            }

        }
    }
}
