/*
 * Handles the reply to a request to join a circle. On success it shows a toast, broadcasts a
 * circle-change action, and marks the CircleVO it was given as followed. It also broadcasts a
 * community-update action when the circle's classes is "社区". Otherwise it shows the failure
 * reason, or the server's message for a false state.
 */
package com.calsania.quanzi.android.activity;

import android.content.Context;
import android.content.Intent;

import com.calsania.quanzi.android.entity.vo.CircleVO;
import com.calsania.quanzi.android.http.ApiResult;
import com.calsania.quanzi.android.http.BaseCallback;
import com.calsania.quanzi.android.util.ToastUtil;

public class JoinCircleTask extends BaseCallback {
    @Override
    protected void onFailure(String reason) {
        ToastUtil.showToast(context, reason);
    }

    @Override
    protected void onSuccess(String content, ApiResult<Object> result) {
        if (result.state) {
            ToastUtil.showToast(context, "加入成功");
            context.sendBroadcast(new Intent("com.calsania.quanzi.android.circlechange"));
            // The constant is the receiver of equals, so a null classes simply skips the extra
            // broadcast.
            if ("社区".equals(circle.classes)) {    //如果是社区，则还需要发送社区改变的广播
                context.sendBroadcast(new Intent("com.calsania.quanzi.action_community_update"));
            }

            // Set on the same CircleVO object that was passed in, so any holder of that object
            // sees isFocus as true.
            circle.isFocus = true;
        } else {
            ToastUtil.showToast(context, result.message.toString());
        }
    }



    private final Context context;
    private final CircleVO circle;
    final CircleDataIndexActivity circleDataIndexActivity;

    public JoinCircleTask(CircleDataIndexActivity circleDataIndexActivity, Context context, CircleVO circle) {
        this.circleDataIndexActivity = circleDataIndexActivity;
        this.context = context;
        this.circle = circle;
    }
}
