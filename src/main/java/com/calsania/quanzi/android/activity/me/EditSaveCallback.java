/*
 * Handles the server reply to a profile save. A true state shows a success toast, caches the
 * profile and closes the edit screen. A false state or a failed request only shows a message, and
 * the screen stays open for another try.
 */
package com.calsania.quanzi.android.activity.me;

import com.calsania.quanzi.android.http.ApiResult;
import com.calsania.quanzi.android.http.BaseCallback;
import com.calsania.quanzi.android.util.ToastUtil;

class EditSaveCallback extends BaseCallback {
    final MyDataEditActivity activity;

    EditSaveCallback(MyDataEditActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onFailure(String message) {
        ToastUtil.showToast(activity, message);
    }

    @Override
    protected void onSuccess(String requestUrl,
                            ApiResult<Object> apiResult) {
        if (apiResult.state) {
            ToastUtil.showToast(activity, "更新成功");
            // The profile is cached before finish, so the stored copy holds what the server just
            // accepted.
            activity.saveProfileCache();
            activity.finish();
        } else {
            ToastUtil.showToast(activity, apiResult.message.toString());
        }
    }
}
