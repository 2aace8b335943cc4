/*
 * Requests an SMS verification code once the user confirms. It closes the prompt dialog, replaces
 * the activity's loading dialog with a new one, then asks SMSSDK to send the code to the trimmed
 * phone number.
 */
package com.calsania.quanzi.android.activity.me;

import android.app.Dialog;
import android.util.Log;
import android.view.View;

import cn.smssdk.SMSSDK;

import com.calsania.quanzi.android.dialog.LoadingDialogFactory;

class SendCodeClickListener implements View.OnClickListener {

    final BindPhoneActivity1 activity;
    private final Dialog dialog;
    private final String phone;
    private final String countryCode;

    SendCodeClickListener(BindPhoneActivity1 activity, Dialog dialog, String phone, String countryCode) {
        this.activity = activity;
        this.dialog = dialog;
        this.phone = phone;
        this.countryCode = countryCode;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // Any earlier loading dialog is dismissed before the field is replaced, so it is not left
        // on screen without a reference. SmsResultRunnable later dismisses the new one.
        if (activity.confirmDialog != null && activity.confirmDialog.isShowing()) {
            activity.confirmDialog.dismiss();
        }
        activity.confirmDialog = LoadingDialogFactory.create(activity.context);
        if (activity.confirmDialog != null) {
            activity.confirmDialog.show();
        }
        Log.e("verification phone ==>>", phone);
        SMSSDK.getVerificationCode(countryCode, phone.trim());
    }
}
