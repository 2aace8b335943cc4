/*
 * Handles the result of a send-code request for BindPhoneActivity2. It closes the progress dialog.
 * On code -1 it confirms the send, shows the current countdown value and starts the countdown;
 * otherwise it shows the failure's JSON detail or a generic error.
 */
package com.calsania.quanzi.android.activity.me;

import android.text.TextUtils;

import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class VerifyResultRunnable2 implements Runnable {
    private final int event;
    private final Object error;

    final BindPhoneActivity2 activity;

    VerifyResultRunnable2(BindPhoneActivity2 activity, int event, Object error) {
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
            ToastUtil.showLongToast(activity.context, "验证码已发送");
            // The first label uses countdownSeconds as it stands, for example (60) after a reset,
            // before any tick decrements it.
            String start = activity.getString(R.string.count_down, "(" + activity.countdownSeconds + ")");
            activity.resendView.setText(start);
            activity.startCountdown();
        }
        else {
            ((Throwable)error).printStackTrace();
            // Any other code is treated as a failure carrying a Throwable. A non-JSON message or
            // an empty detail falls through to the unknown_error toast.
            Throwable throwable = (Throwable) error;
            try {
                JSONObject object = new JSONObject(throwable.getMessage());
                String des = object.optString("detail");
                if (!TextUtils.isEmpty(des)) {
                    ToastUtil.showLongToast(activity.context, des);
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ToastUtil.showLongToast(activity.context, activity.getString(R.string.unknown_error));
        }

    }
}
