/*
 * Processes one SMSSDK result on the UI thread for BindPhoneActivity1. It closes the loading
 * dialog, moves on to the next step on success, and otherwise shows an error taken from the
 * failure's message.
 */
package com.calsania.quanzi.android.activity.me;

import android.text.TextUtils;

import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class SmsResultRunnable implements Runnable {
    private final int event;
    private final int result;
    private final Object data;

    final SmsEventHandler2 handler;

    SmsResultRunnable(SmsEventHandler2 handler, int event, int result, Object data) {
        this.handler = handler;
        this.event = event;
        this.result = result;
        this.data = data;
    }

    @Override
    public void run() {
        if (handler.activity.confirmDialog != null && handler.activity.confirmDialog.isShowing()) {
            handler.activity.confirmDialog.dismiss();
        }
        // SMSSDK event and result codes
        if (event == 2 && result == -1) {
            handler.activity.goToNextStep();

        } else {
            ((Throwable) data).printStackTrace();
            // Any other event/result pair is treated as a failure, so data must be a Throwable
            // here. Its message is parsed as JSON and a non-empty "detail" is shown. A non-JSON
            // message or an empty detail falls through to the generic unknown_error toast.
            Throwable throwable = (Throwable) data;
            try {
                JSONObject object = new JSONObject(throwable.getMessage());
                String des = object.optString("detail");
                if (!TextUtils.isEmpty(des)) {
                    ToastUtil.showLongToast(handler.activity.getApplicationContext(), des);
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ToastUtil.showLongToast(handler.activity.getApplicationContext(), handler.activity.getString(R.string.unknown_error));
        }
    }
}
