/*
 * Handles the server response to a password reset from LosePassPage3Activity. A transport failure
 * or a false state only toasts the message. On success it re-parses the raw JSON into a typed user
 * detail and stores it in UserSession. It then starts the chat login for that user, opens
 * PersonDataIndexActivity and finishes every activity on the shared stack.
 */
package com.calsania.quanzi.android.activity.user;

import android.content.Intent;

import com.google.gson.Gson;
import com.calsania.quanzi.android.activity.PersonDataIndexActivity;
import com.calsania.quanzi.android.entity.vo.UserDetailVO;
import com.calsania.quanzi.android.http.ApiResult;
import com.calsania.quanzi.android.http.BaseCallback;
import com.calsania.quanzi.android.util.ActivityStack;
import com.calsania.quanzi.android.util.ToastUtil;
import com.calsania.quanzi.android.util.UserSession;

/**
 * 重设密码回调
 */
class PasswordChangeCallback extends BaseCallback {

    final LosePassPage3Activity activity;

    PasswordChangeCallback(LosePassPage3Activity activity) {
        this.activity = activity;
    }


    @Override
    protected void onFailure(String message) {
        ToastUtil.showToast(activity.getApplicationContext(), message);
    }

    @Override
    protected void onSuccess(String source, ApiResult<Object> result) {
        if (result.state) {
            ToastUtil.showToast(activity.getApplicationContext(), "密码修改成功,请牢记!\n正在跳转...");
            Gson gson = new Gson();
            // The base class supplies result with message typed only as Object, so the source JSON
            // is parsed again with UserDetailTypeToken to get the UserDetailVO cast below.
            result = gson.fromJson(source, new UserDetailTypeToken(this).getType());
            //保存用户信息
            UserDetailVO userdetail = (UserDetailVO) result.message;
            UserSession session = new UserSession(activity.getApplicationContext());
            session.saveUserDetail(userdetail);
            // The chat login uses the id of the freshly saved user detail. The new screen is
            // started before finishAll runs on the shared stack.
            LoginActivity.startChatLogin(userdetail.id, activity);
            activity.startActivity(new Intent(activity.getApplicationContext(), PersonDataIndexActivity.class));
            ActivityStack.getInstance().finishAll();
        } else {
            ToastUtil.showToast(activity.getApplicationContext(), result.message.toString());
        }
    }
}
