/*
 * Handles the server reply to a third-party account binding started in AccountRelativeActivity.
 * Both outcomes first close the activity's loading dialog if one is showing. A successful state
 * confirms the binding and reloads the relatives list. A request failure or a false state shows
 * the message and calls removeAccount on the platform, so the local authorization does not outlive
 * a rejected binding.
 */
package com.calsania.quanzi.android.activity.me;

import cn.sharesdk.framework.Platform;

import com.calsania.quanzi.android.http.ApiResult;
import com.calsania.quanzi.android.http.BaseCallback;
import com.calsania.quanzi.android.util.ToastUtil;

/**
 * 绑定第三方帐号回调，失败时移除该平台的授权
 */
class AccountUnbindCallback extends BaseCallback {
    private final Platform platform;
    final AccountRelativeActivity activity;

    AccountUnbindCallback(AccountRelativeActivity activity, Platform platform) {
        this.activity = activity;
        this.platform = platform;
    }

    @Override
    protected void onFailure(String e) {
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        ToastUtil.show(activity, e);
        // The authorization is dropped after the message is shown, so a later bind attempt starts
        // again from a fresh authorization.
        platform.removeAccount();
    }

    @Override
    protected void onSuccess(String callback, ApiResult<Object> apiResult) {
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        if (apiResult.state) {
            ToastUtil.show(activity, "绑定成功");
            activity.loadRelatives();
        } else {
            ToastUtil.show(activity, apiResult.message.toString());
            platform.removeAccount();
        }
    }
}
