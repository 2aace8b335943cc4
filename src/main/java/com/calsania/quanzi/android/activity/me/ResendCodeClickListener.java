/*
 * Closes the prompt dialog and replaces any loading dialog that is showing with a new one. It then
 * asks SMSSDK to send a fresh code to activity.phone with activity.countryCode. The outcome
 * arrives later through the SDK's event handler, not from this call.
 */
package com.calsania.quanzi.android.activity.me;

import android.app.Dialog;
import android.view.View;

import cn.smssdk.SMSSDK;

import com.calsania.quanzi.android.dialog.LoadingDialogFactory;

/**
 * 重新发送验证码
 */
class ResendCodeClickListener implements View.OnClickListener {
    private final Dialog dialog;
    final RemovePhoneActivity activity;

    ResendCodeClickListener(RemovePhoneActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        // The old dialog is dismissed before the new one is created, so only one loading dialog
        // stays on screen; a null factory result skips show.
        activity.loadingDialog = LoadingDialogFactory.create(activity.context);
        if (activity.loadingDialog != null) {
            activity.loadingDialog.show();
        }
        SMSSDK.getVerificationCode(activity.countryCode, activity.phone);
    }
}
