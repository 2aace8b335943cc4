/*
 * Applies the result of a verification-code request on the second forgot-password page, and hides
 * the progress dialog in every case. On success it confirms with a toast, shows the current
 * secondsLeft and starts the countdown. On failure, data holds the SDK's Throwable; its message is
 * tried as JSON for a readable detail before falling back to a generic resource string.
 */
package com.calsania.quanzi.android.activity.user;

import android.text.TextUtils;

import cn.smssdk.SMSSDK;

import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class LosePassSendResultRunnable implements Runnable{
    final LosePassPage2Activity activity;
    private final int result;
    private final Object data;

    LosePassSendResultRunnable(LosePassPage2Activity activity, int result, Object data) {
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
            ToastUtil.showToast(activity.context, "验证码已发送");
            // The label is filled before startCountdown, so it shows the starting value at once
            // instead of waiting for the first tick.
            String str = activity.getString(R.string.forgetway_timeleft
                    , "(" + activity.secondsLeft + ")");
            activity.countdownText.setText(str);
            activity.startCountdown();
        }else {
            ((Throwable) data).printStackTrace();
            Throwable throwable = (Throwable) data;

            try {
                // For example, a message of {"detail":"x"} shows x and returns. A plain-text
                // message throws JSONException, and an empty or absent detail skips the return;
                // both of these reach the generic toast below.
                JSONObject object = new JSONObject(throwable.getMessage());
                String detail = object.optString("detail");
                if (!TextUtils.isEmpty(detail)) {
                    ToastUtil.showToast(activity.context, detail);
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            ToastUtil.showToastRes(activity.context, R.string
                    .tip_sending_msg_failed);
        }
    }
}
