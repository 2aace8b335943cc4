/*
 * Handles the first confirmed request for a verification code on ChangePassActivity1. It closes
 * the confirm dialog and swaps any progress dialog still showing for a new one. It then asks the
 * SMS SDK to send a code to the activity's country code and phone.
 */
package com.calsania.quanzi.android.activity.me;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

import cn.smssdk.SMSSDK;
import com.calsania.quanzi.android.dialog.LoadingDialogFactory;

class ChangePassSendCodeListener implements OnClickListener {
    final ChangePassActivity1 activity;
    private final Dialog dialog;

    ChangePassSendCodeListener(ChangePassActivity1 activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();

        // Dismissing the old dialog first keeps two progress dialogs from stacking when this runs
        // more than once.
        if ((activity.progressDialog!=null)&&(activity.progressDialog.isShowing())) {
            activity.progressDialog.dismiss();
        }

        activity.progressDialog = LoadingDialogFactory.create(activity.context);
        // Display the progress dialog.
        if (activity.progressDialog!=null) {
            activity.progressDialog.show();
        }

        SMSSDK.getVerificationCode(activity.countryCode, activity.phone);
    }
}
