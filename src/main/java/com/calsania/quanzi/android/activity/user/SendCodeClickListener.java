/*
 * Confirm handler for a RegisterPage1Activity dialog. It closes that dialog, replaces any showing
 * loading dialog with a fresh one, and asks SMSSDK for a verification code for the trimmed phone
 * in the given zone. The outcome arrives later through SmsEventHandler, whose SmsEventRunnable
 * dismisses the loading dialog.
 */
package com.calsania.quanzi.android.activity.user;

import android.app.Dialog;
import android.util.Log;
import android.view.View;

import cn.smssdk.SMSSDK;

import com.calsania.quanzi.android.dialog.LoadingDialogFactory;

/**
 * 与RegisterPage1Activity相关联的发送验证码点击监听器
 */
class SendCodeClickListener implements View.OnClickListener {
    final RegisterPage1Activity activity;
    private final Dialog dialog;
    private final String phone;
    private final String zone;

    SendCodeClickListener(RegisterPage1Activity activity, Dialog dialog, String phone, String zone) {
        this.activity = activity;
        this.dialog = dialog;
        this.phone = phone;
        this.zone = zone;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // An earlier loading dialog still showing is dismissed first, so two loading dialogs do
        // not stack.
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        // 显示loading对话框
        activity.loadingDialog = LoadingDialogFactory.create(activity.context);
        if (activity.loadingDialog != null) {
            activity.loadingDialog.show();
        }
        Log.e("verification phone ==>>", phone);

        // 请求验证码，zone为国家代码，phone为手机号码
        SMSSDK.getVerificationCode(zone, phone.trim());
    }
}
