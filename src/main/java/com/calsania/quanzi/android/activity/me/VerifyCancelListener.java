/*
 * Re-enables the resend view when the dialog it is set on is cancelled, so the user can ask for a
 * new code.
 */
package com.calsania.quanzi.android.activity.me;

import android.content.DialogInterface;

/**
 * 短信验证取消
 */
class VerifyCancelListener implements DialogInterface.OnCancelListener {

    final RemovePhoneActivity activity;

    VerifyCancelListener(RemovePhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // 允许重新发送验证码
        activity.resendView.setEnabled(true);
    }
}
