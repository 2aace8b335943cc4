/*
 * Applies the result of submitting a verification code on the second forgot-password page. The
 * progress dialog is hidden first. A correct code opens LosePassPage3Activity, and a rejected one
 * shows an error toast.
 */
package com.calsania.quanzi.android.activity.user;

import android.content.Intent;

import cn.smssdk.SMSSDK;

import com.calsania.quanzi.android.util.ActivityStack;
import com.calsania.quanzi.android.util.ToastUtil;

class LosePassVerifySuccessRunnable implements Runnable{
    final LosePassPage2Activity activity;
    private final int result;
    private final Object data;

    LosePassVerifySuccessRunnable(LosePassPage2Activity activity, int result, Object data) {
        this.activity = activity;
        this.result = result;
        this.data = data;
    }

    @Override
    public void run() {
        if(activity.progressDialog != null && activity.progressDialog.isShowing()){
            activity.progressDialog.dismiss();
        }
        if (result == SMSSDK.RESULT_COMPLETE) {
            Intent intent = new Intent(activity.context,
                    LosePassPage3Activity.class);
            // The userinfo extra this page was started with is passed on unchanged, so page 3 gets
            // the same serialized user.
            intent.putExtra("userinfo", activity.getIntent().getSerializableExtra("userinfo"));
            activity.startActivity(intent);
            // The pop comes only after page 3 has been started.
            ActivityStack.getInstance().pop();
        } else {
            ((Throwable) data).printStackTrace();
            ToastUtil.showToast(activity.context, "验证码不正确，请重新输入");
        }
    }
}
