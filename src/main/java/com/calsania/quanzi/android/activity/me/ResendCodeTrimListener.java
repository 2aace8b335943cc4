/*
 * Requests a new verification code in the same way as ResendCodeClickListener, but also sets the
 * resend text to white and trims the phone number before passing it to SMSSDK.
 */
package com.calsania.quanzi.android.activity.me;

import android.app.Dialog;
import android.view.View;

import cn.smssdk.SMSSDK;

import com.calsania.quanzi.android.dialog.LoadingDialogFactory;

/**
 * 重新发送的点击事件处理
 */
class ResendCodeTrimListener implements View.OnClickListener {

    private final Dialog dialog;
    final RemovePhoneActivity activity;

    ResendCodeTrimListener(RemovePhoneActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        activity.loadingDialog = LoadingDialogFactory.create(activity.context);
        if (activity.loadingDialog != null) {
            activity.loadingDialog.show();
        }
        // 0xffffffff is an ARGB value with full alpha, which is opaque white.
        activity.resendView.setTextColor(0xffffffff);
        // trim removes leading and trailing spaces, so an input of " 138 " is sent as "138".
        SMSSDK.getVerificationCode(activity.countryCode, activity.phone.trim());
    }
}
