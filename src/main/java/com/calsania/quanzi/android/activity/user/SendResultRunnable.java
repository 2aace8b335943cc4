/*
 * Applies the result of a verification-code send to RegisterPage2Activity after closing its
 * loading dialog. On success it toasts, shows the current countdownSeconds on the resend label and
 * starts the countdown through scheduleCountdownTick. On failure it treats error as a Throwable
 * and shows the JSON detail field of its message when present, otherwise a generic retry string.
 */
package com.calsania.quanzi.android.activity.user;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import cn.smssdk.SMSSDK;

import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.util.ToastUtil;

/**
 * 通知验证码发送结果的事件
 */
class SendResultRunnable implements Runnable {
    final RegisterPage2Activity activity;
    private final int result;
    private final Object error;

    SendResultRunnable(RegisterPage2Activity activity, int result, Object error) {
        this.activity = activity;
        this.result = result;
        this.error = error;
    }

    @Override
    public void run() {
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        if (result == SMSSDK.RESULT_COMPLETE) {// 成功
            ToastUtil.showToast(activity.context, "验证码已发送");
            // Shows the starting value before the first tick decrements it; for example, 60
            // becomes "(60)" inside the resend_count_down text.
            String s = activity.getString(R.string.resend_count_down, "(" + activity.countdownSeconds + ")");
            activity.resendLabel.setText(s);
            activity.scheduleCountdownTick();
        } else {
            ((Throwable) error).printStackTrace();
            String msg = ((Throwable) error).getMessage();
            // 验证码发送失败，优先显示错误信息中的详细描述
            try {
                // The error message is parsed as JSON; if it is not JSON or detail is empty,
                // control falls through to the generic resource toast.
                JSONObject json = new JSONObject(msg);
                String errorText = json.optString("detail");
                if (!TextUtils.isEmpty(errorText)) {
                    ToastUtil.showToast(activity.context, errorText);
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ToastUtil.showToastResource(activity.context, R.string.register_fail_try_again);
        }
    }
}
