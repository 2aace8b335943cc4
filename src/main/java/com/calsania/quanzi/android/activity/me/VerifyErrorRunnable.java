/*
 * Reports the outcome of a code request on RemovePhoneActivity after closing its loading dialog. A
 * RESULT_COMPLETE result confirms the send, shows the current count on the resend view and starts
 * the countdown. Any other result is treated as a Throwable whose message may be JSON, and its
 * detail field is shown. If that fails, a generic network error text is shown.
 */
package com.calsania.quanzi.android.activity.me;

import android.text.TextUtils;

import cn.smssdk.SMSSDK;

import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class VerifyErrorRunnable implements Runnable {
    private final int code;
    private final Object error;
    final RemovePhoneActivity activity;

    VerifyErrorRunnable(RemovePhoneActivity activity, int i, Object o) {
        this.activity = activity;
        code = i;
        error = o;
    }

    @Override
    public void run() {
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        if (code == SMSSDK.RESULT_COMPLETE) {
            ToastUtil.showMessage(activity.context, "验证码已发送");
            // Shows the count before the first tick, for example (60) when countdown holds the
            // value CountdownHandler resets it to.
            String txt = activity.getString(R.string.resend_txt, "(" + activity.countdown + ")");
            activity.resendView.setText(txt);
            activity.scheduleCountdown();
        } else {

            ((Throwable) error).printStackTrace();
            Throwable throwable = (Throwable) error;
            try {
                // A message that is not JSON throws JSONException, which is printed and falls
                // through to the generic text below.
                JSONObject object = new JSONObject(throwable.getMessage());
                String des = object.optString("detail");//错误描述
                // An empty or missing detail also falls through to the generic text; return skips
                // that text only when a detail was shown.
                if (!TextUtils.isEmpty(des)) {
                    ToastUtil.showMessage(activity.context, des);
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            ToastUtil.showRes(activity.context, R.string.smssdk_network_error);
        }
    }
}
