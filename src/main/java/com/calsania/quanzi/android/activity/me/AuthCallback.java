/*
 * Handles the server reply to a third-party login authorization for AccountRelativeActivity. When
 * the result's state is true, it reloads the relatives list. When the request fails or the state
 * is false, it removes the platform account.
 */
package com.calsania.quanzi.android.activity.me;

import android.content.Context;

import cn.sharesdk.framework.Platform;

import com.calsania.quanzi.android.http.ApiResult;
import com.calsania.quanzi.android.http.ApiTask;
import com.calsania.quanzi.android.util.ToastUtil;

import java.util.List;

class AuthCallback extends ApiTask {

    final AccountRelativeActivity activity;
    private final Platform platform;

    AuthCallback(AccountRelativeActivity activity, Context context, String url, List list, Platform platform) {
        super(context, url, list);
        this.activity = activity;
        this.platform = platform;
    }

    @Override
    protected void onFailure(String message) {
        // Base failure handling runs first, then the platform account is removed so a failed
        // binding does not leave it in place.
        super.onFailure(message);
        platform.removeAccount();
    }

    @Override
    protected void onSuccess(String message, ApiResult<Object> apiResult) {

        if (apiResult.state) {
            ToastUtil.showToast(activity, "登录授权成功");
            activity.loadRelatives();
        } else {
            ToastUtil.showToast(activity, apiResult.message.toString());
            platform.removeAccount();
        }

    }
}
