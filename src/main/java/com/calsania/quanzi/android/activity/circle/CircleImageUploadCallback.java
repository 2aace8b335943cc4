/*
 * Handles the reply to a head image upload, using the bitmap the activity left in pendingBitmap
 * before the request.
 */
package com.calsania.quanzi.android.activity.circle;

import com.calsania.quanzi.android.http.ApiCallback;
import com.calsania.quanzi.android.http.ApiResult;
import com.calsania.quanzi.android.util.RoundBitmapUtils;
import com.calsania.quanzi.android.util.ToastUtil;

class CircleImageUploadCallback extends ApiCallback {

    final CircleDataModifyActivity activity;

    CircleImageUploadCallback(CircleDataModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onFailure(String msg) {
        ToastUtil.showMessage(activity, msg);
        activity.pendingBitmap = null;
    }

    @Override
    protected void onSuccess(String responseString, ApiResult<Object> result) {
        if (result.state) {
            // On success the head view shows the rounded local bitmap rather than an image fetched
            // again from the server, and a refresh broadcast follows.
            activity.headImageView.setImageBitmap(RoundBitmapUtils.toRoundBitmap(activity.pendingBitmap));
            ToastUtil.showMessage(activity, "修改成功");
            activity.sendRefreshBroadcast();
        } else ToastUtil.showMessage(activity, result.message.toString());
        // pendingBitmap is cleared after a refusal, a failure or a success, so a later upload
        // cannot reuse this image.
        activity.pendingBitmap = null;
    }
}
