/*
 * Handles the reply to a dissolve request. On a successful state it shows a toast, broadcasts a
 * circle change and finishes the activity. On a failed state or a transport failure it shows the
 * server or error message.
 */
package com.calsania.quanzi.android.activity;

import android.content.Intent;

import com.calsania.quanzi.android.http.ApiResult;
import com.calsania.quanzi.android.http.BaseCallback;
import com.calsania.quanzi.android.util.ToastUtil;

class CircleDissolveCallback extends BaseCallback {
    final CircleDataIndexActivity activity;

    CircleDissolveCallback(CircleDataIndexActivity activity) {

        this.activity = activity;

    }

    @Override
    protected void onFailure(String e) {

        ToastUtil.show(activity, e);
    }

    @Override
    protected void onSuccess(String result, ApiResult<Object> apiResult) {
        if (apiResult.state) {

            ToastUtil.show(activity, "圈子解散成功,返回主页");
            // This broadcast has no refresh extra, so CircleChangeReceiver does not reload the
            // circle for it.
            activity.sendBroadcast(new Intent("com.calsania.quanzi.android.circlechange"));

            activity.finish();
        } else {
            ToastUtil.show(activity, apiResult.message.toString());
        }
    }

}
