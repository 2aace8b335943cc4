/*
 * Runs when a LosePassPage2Activity dialog is cancelled and re-enables the activity's
 * countdownText, so that view responds to taps again after the user backs out.
 */
package com.calsania.quanzi.android.activity.user;

import android.content.DialogInterface;

/**
 * 与LosePassPage2Activity相关联的取消监听器
 */
class PassPage2CancelListener implements DialogInterface.OnCancelListener {

    final LosePassPage2Activity activity;

    PassPage2CancelListener(LosePassPage2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.countdownText.setEnabled(true);
    }
}
