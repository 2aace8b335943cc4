/*
 * HTTP callback for the phone rebinding request of BindPhoneActivity2.
 */
package com.calsania.quanzi.android.activity.me;

import com.calsania.quanzi.android.http.ApiResult;
import com.calsania.quanzi.android.http.BaseCallback;
import com.calsania.quanzi.android.util.ToastUtil;
import com.calsania.quanzi.android.util.UserSession;

/**
 * Result of saving the new phone of a changed binding: the session takes the new number and the
 * screen closes.
 */
class PhoneChangeCallback extends BaseCallback {
    final BindPhoneActivity2 activity;

    PhoneChangeCallback(BindPhoneActivity2 activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String json, ApiResult<Object> result) {
        if (result.state) {
            // The session gets the number the activity kept as phoneNumber, and only after the
            // server reports success.
            new UserSession(activity.context).setPhone(activity.phoneNumber);
            ToastUtil.showMessage(activity.context, "手机更换成功，下次请使用新号码登陆");
            activity.finish();
        } else {
            // On a refusal the server message is shown and the screen stays open to try again.
            ToastUtil.showMessage(activity.context, result.message.toString());
        }
    }

    @Override
    protected void onFailure(String error) {
        // A request failure shows its error text and also keeps the screen open.
        ToastUtil.showMessage(activity.context, error);
    }
}
