/*
 * Applies a code-submission result on RegisterPage2Activity after closing its loading dialog. A
 * correct code opens RegisterPage3Activity, forwarding the userinfo extra unchanged, and pops the
 * activity stack. A wrong code prints the Throwable and asks the user to re-enter it.
 */
package com.calsania.quanzi.android.activity.user;

import android.content.Intent;

import cn.smssdk.SMSSDK;

import com.calsania.quanzi.android.util.ActivityStack;
import com.calsania.quanzi.android.util.ToastUtil;

/**
 * 验证结果处理事件
 */
class VerifyResultRunnable implements Runnable {
    final RegisterPage2Activity activity;
    private final int result;
    private final Object data;

    VerifyResultRunnable(RegisterPage2Activity activity, int result, Object data) {
        this.activity = activity;
        this.result = result;
        this.data = data;
    }

    @Override
    public void run() {
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        if (result == SMSSDK.RESULT_COMPLETE) {// 成功
            // 校验成功数据
            Intent intent = new Intent(activity.context, RegisterPage3Activity.class);
            // Page 3's doRegist reads this extra for userInfo.phone and userInfo.id without a null
            // check, so it must be carried over here.
            intent.putExtra("userinfo", activity.getIntent().getSerializableExtra("userinfo"));
            activity.startActivity(intent);
            ActivityStack.getInstance().pop();
        } else {
            ((Throwable) data).printStackTrace();
            ToastUtil.showToast(activity.context, "验证码不正确，请重新输入");
        }
    }
}
