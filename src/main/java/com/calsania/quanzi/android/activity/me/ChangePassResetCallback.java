/*
 * Handles the server reply to the new-password submission from ChangePassActivity2. A transport
 * error or refused reply becomes a toast and the user stays on the screen. Success shows a
 * confirmation toast and calls finishAll on the ActivityStack singleton.
 */
package com.calsania.quanzi.android.activity.me;

import com.calsania.quanzi.android.http.ApiResult;
import com.calsania.quanzi.android.http.BaseCallback;
import com.calsania.quanzi.android.util.ActivityStack;
import com.calsania.quanzi.android.util.ToastUtil;

class ChangePassResetCallback extends BaseCallback {
    final ChangePassActivity2 activity;

    ChangePassResetCallback(ChangePassActivity2 activity) {
        this.activity = activity;
    }

    @Override
    protected void onFailure(String error) {
        ToastUtil.showText(activity.getApplicationContext(), error);
    }

    @Override
    protected void onSuccess(String rawData, ApiResult<Object> result) {
        if (result.state) {
            ToastUtil.showToast(activity.getApplicationContext(), ("密码修改成功,请牢记!\n正在跳转...").toString());
            ActivityStack.getInstance().finishAll();
        } else {
            ToastUtil.showToast(activity.getApplicationContext(), result.message.toString());
        }
    }
}
