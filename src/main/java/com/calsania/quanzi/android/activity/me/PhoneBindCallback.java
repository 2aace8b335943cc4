/*
 * Handles the server reply to a phone-binding request from BindPhoneActivity1. It first closes the
 * activity's loading dialog if that dialog is showing. It then either opens the confirm step or
 * shows the server's message.
 */
package com.calsania.quanzi.android.activity.me;

import android.content.Context;

import com.calsania.quanzi.android.http.ApiResult;
import com.calsania.quanzi.android.http.ApiTask;
import com.calsania.quanzi.android.util.ToastUtil;

import java.util.List;

class PhoneBindCallback extends ApiTask {
    final BindPhoneActivity1 activity;
    private final String phone;
    private final String countryCode;

    PhoneBindCallback(BindPhoneActivity1 activity, Context context, String url, List list, String phone, String countryCode) {
        super(context, url, list);
        this.activity = activity;
        this.phone = phone;
        this.countryCode = countryCode;
    }

    @Override
    protected void onFailure(String message) {
        // The loading dialog is closed on both the failure and result paths so it never stays open
        // after the request ends.
        if (activity.confirmDialog != null && activity.confirmDialog.isShowing()) {
            activity.confirmDialog.dismiss();
        }
        super.onFailure(message);
    }

    @Override
    protected void onSuccess(String message, ApiResult<Object> apiResult) {
        if (activity.confirmDialog != null && activity.confirmDialog.isShowing()) {
            activity.confirmDialog.dismiss();
        }
        if (apiResult.state) {
            // The phone and country code come from the constructor, so the confirm dialog shows
            // the same values the request was sent with.
            activity.showConfirmDialog(phone, countryCode);
        } else {
            ToastUtil.showToast(activity, apiResult.message.toString());
        }
    }
}
