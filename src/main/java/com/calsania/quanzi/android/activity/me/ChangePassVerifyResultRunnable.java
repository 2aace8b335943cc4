/*
 * Applies the SMS SDK's code-verification result to ChangePassActivity1. It closes any progress
 * dialog still showing. On success it opens ChangePassActivity2 and pops the ActivityStack; on
 * failure it prints the error and asks the user to re-enter the code.
 */
package com.calsania.quanzi.android.activity.me;

import android.content.Intent;

import cn.smssdk.SMSSDK;
import com.calsania.quanzi.android.util.ActivityStack;
import com.calsania.quanzi.android.util.ToastUtil;

class ChangePassVerifyResultRunnable implements Runnable {
    final ChangePassActivity1 activity;
    private final int result;
    private final Object throwable;

    ChangePassVerifyResultRunnable(ChangePassActivity1 activity, int result, Object throwable) {
        this.activity = activity;
        this.result = result;
        this.throwable = throwable;
    }

    @Override
    public void run() {
        if ((activity.progressDialog!=null)&&(activity.progressDialog.isShowing())) {
            activity.progressDialog.dismiss();
        }

        // Succeed.
        if (result==SMSSDK.RESULT_COMPLETE) {
            // ChangePassActivity2 is started before the pop, so the second step is launched while
            // this screen is still on the stack.
            Intent intent = new Intent(activity.context, ChangePassActivity2.class);
            activity.startActivity(intent);
            ActivityStack.getInstance().pop();
        } else {
            ((Throwable) throwable).printStackTrace();
            ToastUtil.showToast(activity.context, "验证码不正确，请重新输入");
        }
    }
}
