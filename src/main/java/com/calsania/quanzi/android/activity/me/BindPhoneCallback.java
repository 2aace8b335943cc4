/*
 * Handles the server reply to a phone-binding request made from BindPhoneActivity3. A transport
 * error or a refused reply is shown as a toast and the screen stays open. A successful bind stores
 * the phone in the user session and closes the screen. When no session exists yet, success also
 * saves the pending LoginActivity.loginResult as the user's details, starts chat login with its
 * id, clears that result and opens PersonDataIndexActivity before finishing.
 */
package com.calsania.quanzi.android.activity.me;

import android.content.Intent;

import com.calsania.quanzi.android.activity.PersonDataIndexActivity;
import com.calsania.quanzi.android.activity.user.LoginActivity;
import com.calsania.quanzi.android.http.ApiResult;
import com.calsania.quanzi.android.http.BaseCallback;
import com.calsania.quanzi.android.util.ToastUtil;
import com.calsania.quanzi.android.util.UserSession;

class BindPhoneCallback extends BaseCallback {
    final BindPhoneActivity3 activity;
    /**
     * Number just bound; it is written to the session only after the server reports success.
     */
    private final String phone;

    BindPhoneCallback(BindPhoneActivity3 activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    protected void onFailure(String error) {
        ToastUtil.showToast(activity.getApplicationContext(), error);
    }

    @Override
    protected void onSuccess(String rawData, ApiResult<Object> result) {
        if (result.state) {
            ToastUtil.showText(activity, "绑定成功,下次即可手机登陆");
            // Without a session this is the third-party login path: the session is taken from
            // LoginActivity.loginResult, which that login has set.
            if (!new UserSession(activity).isLoggedIn()) {
                new UserSession(activity.getApplicationContext()).saveUserDetail(LoginActivity.loginResult.message);
                LoginActivity.startChatLogin(LoginActivity.loginResult.message.id, activity);
                // Cleared only after both lines above have read its details and id, since each of
                // them dereferences it.
                LoginActivity.loginResult = null;
                new UserSession(activity).setPhone(phone);
                activity.startActivity(new Intent(activity, PersonDataIndexActivity.class));
                activity.finish();
            } else {
                new UserSession(activity).setPhone(phone);
                activity.finish();
            }
        } else {
            ToastUtil.showToast(activity.getApplicationContext(), result.message.toString());
        }
    }
}
