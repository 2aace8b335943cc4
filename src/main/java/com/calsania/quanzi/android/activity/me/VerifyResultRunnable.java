/*
 * Acts on the SMS code check for RemovePhoneActivity after closing its loading dialog. A
 * RESULT_COMPLETE result opens BindPhoneActivity1 with the from extra set to remove and finishes
 * this screen. Any other result prints the error and asks the user to enter the code again.
 */
package com.calsania.quanzi.android.activity.me;

import android.content.Intent;

import cn.smssdk.SMSSDK;

import com.calsania.quanzi.android.util.ToastUtil;

/**
 * 验证结果
 */
class VerifyResultRunnable implements Runnable {
    private final int code;
    private final Object result;
    final RemovePhoneActivity activity;

    @SuppressWarnings("unchecked") VerifyResultRunnable(RemovePhoneActivity activity, int i, Object o) {
        this.activity = activity;
        code = i;
        result = o;
    }

    @Override
    public void run() {
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        if (code == SMSSDK.RESULT_COMPLETE) {
            Intent intent = new Intent(activity.context, BindPhoneActivity1.class);
            // The from extra set to remove tells BindPhoneActivity1 which flow opened it.
            intent.putExtra("from", "remove");
            activity.startActivity(intent);
            // Finishing takes the verification screen off the back stack, so going back from the
            // binding screen does not return here.
            activity.finish();
        } else {
            ((Throwable) result).printStackTrace();
            ToastUtil.showMessage(activity.context, "验证码不正确，请重新输入");
        }
    }
}
