/*
 * Handles a confirmed resend on ChangePassActivity1. It closes the confirm dialog and replaces any
 * progress dialog still showing with a fresh one. It then asks the SMS SDK for a new code, whose
 * outcome arrives later through the SDK's event handler.
 */
package com.calsania.quanzi.android.activity.me;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

import cn.smssdk.SMSSDK;
import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.dialog.LoadingDialogFactory;

class ChangePassResendCodeListener implements OnClickListener {
    final ChangePassActivity1 activity;
    private final Dialog dialog;

    ChangePassResendCodeListener(ChangePassActivity1 activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();

        // Dismiss the previous progress dialog.
        if ((activity.progressDialog!=null)&&(activity.progressDialog.isShowing())) {
            activity.progressDialog.dismiss();
        }

        // Show a new progress dialog.
        activity.progressDialog = LoadingDialogFactory.create(activity.context);
        if (activity.progressDialog!=null) {
            activity.progressDialog.show();
        }

        // Reset the color of the resend button.
        activity.resendButton.setTextColor(activity.getResources().getColor(R.color.heading));

        // Request SMS gateway for verification code.
        SMSSDK.getVerificationCode(activity.countryCode, activity.phone.trim());
    }
}
