/*
 * Handles the server reply that comes before a third-party login in AccountRelativeActivity. On a
 * successful state it parses the reply again as LicenseApplicationModel and makes the activity the
 * platform's action listener. It then applies the model's sso setting and calls showUser(null) to
 * start authorization. A false state or a request failure closes the loading dialog and reports
 * the message.
 */
package com.calsania.quanzi.android.activity.me;

import android.content.Context;

import cn.sharesdk.framework.Platform;

import com.google.gson.Gson;
import com.calsania.quanzi.android.entity.po.LicenseApplicationModel;
import com.calsania.quanzi.android.http.ApiResult;
import com.calsania.quanzi.android.http.ApiTask;
import com.calsania.quanzi.android.util.ToastUtil;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 第三方登陆回调
 */
class SsoLoginCallback extends ApiTask {
    private final Platform platform;
    final AccountRelativeActivity activity;

    @SuppressWarnings("unchecked")
    SsoLoginCallback(AccountRelativeActivity activity, Context context, String tips, List paramList, Platform platform) {
        super(context, tips, paramList);
        this.activity = activity;
        this.platform = platform;
    }

    @Override
    protected void onFailure(String errorMsg) {
        // The dialog is closed before the parent's failure handling, so it is not left over any
        // message that handling shows.
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        super.onFailure(errorMsg);
    }

    @Override
    protected void onSuccess(String result, ApiResult<Object> re) {
        if (re.state) {
            Gson gson = new Gson();
            Type type = new LicenseTypeToken(this).getType();
            ApiResult<LicenseApplicationModel> apiResult = gson.fromJson(result, type);

            // The listener is set before showUser, so the platform's result reaches the activity.
            platform.setPlatformActionListener(activity);
            platform.SSOSetting(apiResult.message.sso);
            // On this path the loading dialog is left showing while the platform flow runs.
            platform.showUser(null);
        } else {
            if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                activity.loadingDialog.dismiss();
            }
            ToastUtil.showMessage(activity, re.message.toString());
        }
    }
}
