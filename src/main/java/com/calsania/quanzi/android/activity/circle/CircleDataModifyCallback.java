/*
 * Handles the server reply to a circle data update. A failure or refusal only shows a toast with
 * the server's message.
 */
package com.calsania.quanzi.android.activity.circle;

import com.calsania.quanzi.android.http.ApiResult;
import com.calsania.quanzi.android.http.BaseCallback;
import com.calsania.quanzi.android.util.ToastUtil;

class CircleDataModifyCallback extends BaseCallback {

    final CircleDataModifyActivity activity;

    CircleDataModifyCallback(CircleDataModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onFailure(String msg) {
        ToastUtil.showMessage(activity, msg);
    }

    @Override
    protected void onSuccess(String responseString, ApiResult<Object> result) {
        // An accepted update shows a success toast, broadcasts a refresh and then closes the edit
        // screen.
        if (result.state) {
            ToastUtil.showMessage(activity, "更新成功");
            activity.sendRefreshBroadcast();
            activity.finish();
        } else ToastUtil.showMessage(activity, result.message.toString());
    }
}
