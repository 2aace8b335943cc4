/*
 * Applies the SMS SDK's send-code result to ChangePassActivity1 as a Runnable that touches the
 * activity's views. It first closes the progress dialog. On success it shows a toast, labels the
 * resend button and starts the countdown; on failure it shows the most specific error text it can
 * extract.
 */
package com.calsania.quanzi.android.activity.me;

import android.text.TextUtils;

import cn.smssdk.SMSSDK;
import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class ChangePassSendCodeResultRunnable implements Runnable {
    final ChangePassActivity1 activity;
    private final int result;
    private final Object throwable;

    ChangePassSendCodeResultRunnable(ChangePassActivity1 activity, int result, Object throwable) {
        this.activity = activity;
        this.result = result;
        this.throwable = throwable;
    }

    @Override
    public void run() {
        if ((activity.progressDialog!=null)&&(activity.progressDialog.isShowing())) {
            activity.progressDialog.dismiss();
        }
        if (result==SMSSDK.RESULT_COMPLETE) {
            ToastUtil.showToast(activity.context, "验证码已发送");

            // Shows the current countdown value at once, e.g. (60) on a fresh run, so the label is
            // set before startCountdown takes over.
            String completeText = activity.getString(R.string.resend_code, "("+activity.countdown+")");
            activity.resendButton.setText(completeText);
            activity.startCountdown();
        } else {
            ((Throwable) throwable).printStackTrace();
            Throwable t = (Throwable) throwable;
            // The SDK's failure message is parsed as JSON. A non-empty detail field is shown and
            // ends the method, while a parse error or an empty detail falls through to the generic
            // error_tip text.
            try {
                JSONObject object = new JSONObject(t.getMessage());
                String des = object.optString("detail");
                if (!TextUtils.isEmpty(des)) {
                    ToastUtil.showToast(activity.context, des);
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ToastUtil.showTextRes(activity.context, R.string.error_tip);
        }
    }
}
