/*
 * Applies a status change once the server confirms it. On a successful state the new text, kept
 * from construction, is shown in the emotion view with the 状态: prefix and saved in UserSession.
 * Otherwise the server message is shown.
 */
package com.calsania.quanzi.android.activity.me;

import com.calsania.quanzi.android.http.ApiResult;
import com.calsania.quanzi.android.http.BaseCallback;
import com.calsania.quanzi.android.util.ToastUtil;
import com.calsania.quanzi.android.util.UserSession;

/**
 * 修改心情回调实现
 */
class StatusUpdateCallback extends BaseCallback {
    private final String status;
    final MyHomePageActivity activity;

    StatusUpdateCallback(MyHomePageActivity activity, String newStatus) {
        this.activity = activity;
        // The status is kept here because onSuccess receives only the reply, not the request.
        status = newStatus;
    }

    @Override
    protected void onFailure(String tips) {
        ToastUtil.showMessage(activity, tips);
    }

    @Override
    protected void onSuccess(String callback, ApiResult<Object> apiResult) {
        if (apiResult.state) {
            activity.emotionView.setText("状态:" + status);
            UserSession session = new UserSession(activity);
            session.setEmotion(status);
            ToastUtil.showMessage(activity, "修改成功");
        } else {
            ToastUtil.showMessage(activity, apiResult.message.toString());
        }
    }
}
