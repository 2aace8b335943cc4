/*
 * Handles the server reply for a phone number entered on RegisterPage1Activity. Both outcomes
 * first close the loading dialog. Failures and a false state toast the message. Success re-parses
 * the JSON as a UserInfoModel, stores it in activity.userInfo and opens the confirm dialog with
 * the phone and zone kept from construction.
 */
package com.calsania.quanzi.android.activity.user;

import com.google.gson.Gson;
import com.calsania.quanzi.android.entity.po.UserInfoModel;
import com.calsania.quanzi.android.http.ApiResult;
import com.calsania.quanzi.android.http.BaseCallback;
import com.calsania.quanzi.android.util.ToastUtil;

/**
 * 用户信息回调
 */
class UserInfoCallback extends BaseCallback {

    private final String phone;
    private final String zone;
    final RegisterPage1Activity activity;

    UserInfoCallback(RegisterPage1Activity activity, String phone, String zone) {
        this.activity = activity;
        this.phone = phone;
        this.zone = zone;
    }

    @Override
    protected void onFailure(String errorMsg) {
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        ToastUtil.showToast(activity.context, errorMsg);
    }

    @Override
    protected void onSuccess(String source, ApiResult<Object> result) {
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        if (result.state) {
            Gson gson = new Gson();
            // Re-parsed with UserInfoTypeToken because the base result holds message only as an
            // Object; the same source then yields a UserInfoModel.
            result = gson.fromJson(source, new UserInfoTypeToken(this).getType());
            activity.userInfo = (UserInfoModel) result.message;
            activity.showConfirmPhoneDialog(phone, zone);
        } else {
            ToastUtil.showToast(activity.context, result.message.toString());
        }
    }
}
