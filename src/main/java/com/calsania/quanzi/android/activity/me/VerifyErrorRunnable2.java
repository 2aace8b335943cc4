/*
 * Acts for BindPhoneActivity2 after a code check. It closes the progress dialog, then either
 * finishes with success when the stored code is -1 or toasts that the entered code is wrong.
 */
package com.calsania.quanzi.android.activity.me;

import com.calsania.quanzi.android.util.ToastUtil;

class VerifyErrorRunnable2 implements Runnable {
    private final int event;
    private final Object error;

    final BindPhoneActivity2 activity;

    VerifyErrorRunnable2(BindPhoneActivity2 activity, int event, Object error) {
        this.activity = activity;
        this.event = event;
        this.error = error;
    }

    @Override
    public void run() {
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        // -1 is the SMSSDK completion code
        if (event == -1) {
            activity.finishWithSuccess();
        }
        else {
            ((Throwable) error).printStackTrace();
            // error is cast to Throwable in this branch, so any code other than -1 must come with
            // a Throwable.
            ToastUtil.showLongToast(activity.context, "验证码不正确，请重新输入");
        }
    }
}
