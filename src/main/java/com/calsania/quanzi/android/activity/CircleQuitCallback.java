/*
 * Handles the reply to leaving a circle. On success it shows a toast, broadcasts the change, marks
 * the local circle as not followed and relabels the join button. Failures show the server or error
 * message.
 */
package com.calsania.quanzi.android.activity;

import android.content.Intent;

import com.calsania.quanzi.android.http.ApiResult;
import com.calsania.quanzi.android.http.BaseCallback;
import com.calsania.quanzi.android.util.ToastUtil;

class CircleQuitCallback extends BaseCallback {
    final CircleDataIndexActivity activity;

    CircleQuitCallback(CircleDataIndexActivity activity) {

        this.activity = activity;

    }


    @Override
    protected void onSuccess(String result, ApiResult<Object> apiResult) {
        if (apiResult.state) {
            ToastUtil.show(activity, "退出成功");
            //发送退出圈子广播
            activity.sendBroadcast(new Intent("com.calsania.quanzi.android.circlechange"));
            // Circles whose class is 社区 also trigger a community update broadcast.
            if ("社区".equals(activity.circle.classes)) {
                activity.sendBroadcast(new Intent("com.calsania.quanzi.action_community_update"));
            }
            // Local state is updated in place because the plain broadcast above carries no refresh
            // extra, so this circle is not reloaded.
            activity.circle.isFocus = false;
            activity.joinView.setText("加入");
        } else {
            ToastUtil.show(activity, apiResult.message
                    .toString());
        }
    }

    @Override
    protected void onFailure(String result) {
        ToastUtil.show(activity, result);
    }
}
