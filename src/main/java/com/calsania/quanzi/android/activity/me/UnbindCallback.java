/*
 * Reports the outcome of an unbind request on AccountRelativeActivity. A request failure toasts
 * its message, a true state reloads the relatives list and toasts success, and a false state
 * toasts the server's message.
 */
package com.calsania.quanzi.android.activity.me;

import com.calsania.quanzi.android.http.ApiResult;
import com.calsania.quanzi.android.http.BaseCallback;
import com.calsania.quanzi.android.util.ToastUtil;

class UnbindCallback extends BaseCallback {

    final AccountRelativeActivity activity;

    UnbindCallback(AccountRelativeActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onFailure(String message) {
        ToastUtil.showToast(activity, message);
    }

    @Override
    protected void onSuccess(String message, ApiResult<Object> apiResult) {
        if (apiResult.state) {
            activity.loadRelatives();
            ToastUtil.showToast(activity, "解绑成功");
        } else {
            ToastUtil.showToast(activity, apiResult.message.toString());
        }
    }

}
