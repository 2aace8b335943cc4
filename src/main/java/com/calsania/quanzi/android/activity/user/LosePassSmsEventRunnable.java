/*
 * Handles an SMSSDK event for the first forgot-password page on the UI thread. A completed
 * country-list request loads the country rules, a completed code request moves to the next step,
 * and other completed events do nothing. A failure carries a Throwable whose JSON message may hold
 * a detail to show.
 */
package com.calsania.quanzi.android.activity.user;

import android.text.TextUtils;

import cn.smssdk.SMSSDK;

import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

class LosePassSmsEventRunnable implements Runnable{
    final LosePassSmsEventHandler handler;
    private final int result;
    private final int event;
    private final Object data;

    LosePassSmsEventRunnable(LosePassSmsEventHandler handler, int result, int event, Object data) {
        this.handler = handler;
        this.result = result;
        this.event = event;
        this.data = data;
    }

    @Override
    public void run() {
        // The progress dialog is hidden first on every path; LosePassSendCodeClickListener shows
        // it before requesting the code.
        if (handler.activity.progressDialog != null && handler.activity.progressDialog.isShowing()){
            handler.activity.progressDialog.dismiss();
        }
        if (result == SMSSDK.RESULT_COMPLETE) {
            if (event == SMSSDK.EVENT_GET_SUPPORTED_COUNTRIES) {
                // For this event the SDK's data is taken as a list of maps, one per country, and
                // the cast is unchecked.
                handler.activity.loadCountryRules((ArrayList<HashMap<String,Object>>) this.data);
            } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                handler.activity.goToNextStep();
            }
        } else {
            ((Throwable) this.data).printStackTrace();
            Throwable throwable = (Throwable) this.data;
            // the SDK reports errors as JSON with a readable "detail" field
            try {
                String str = new JSONObject(throwable.getMessage()).optString("detail");
                if (!TextUtils.isEmpty(str)) {
                    ToastUtil.showToast(handler.activity.getApplicationContext(), str);
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Reached when the message is not JSON or has no non-empty detail.
            ToastUtil.showToastRes(handler.activity.getApplicationContext(), R.string
                    .tip_sending_msg_failed);
        }
    }
}
