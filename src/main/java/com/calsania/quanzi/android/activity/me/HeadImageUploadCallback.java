/*
 * Handles the server reply after the new avatar in activity.headBitmap has been uploaded. On a
 * successful state it shows that bitmap rounded and stores the returned path in userDetail and in
 * UserSession. It also saves the bitmap with the true flag and makes the first fragment reload. A
 * false state or a request failure only shows the message. Every path hides the progress toast and
 * clears headBitmap.
 */
package com.calsania.quanzi.android.activity.me;

import com.calsania.quanzi.android.fragment.MyGarreZaFragment;
import com.calsania.quanzi.android.http.ApiCallback;
import com.calsania.quanzi.android.http.ApiResult;
import com.calsania.quanzi.android.util.RoundBitmapUtils;
import com.calsania.quanzi.android.util.ToastUtil;
import com.calsania.quanzi.android.util.UserSession;
import com.calsania.quanzi.android.view.CustomToast;

/**
 * 头像图片的上传
 */
class HeadImageUploadCallback extends ApiCallback {
    final MyHomePageActivity activity;
    private final CustomToast toast;

    HeadImageUploadCallback(MyHomePageActivity activity, CustomToast toast) {
        this.activity = activity;
        this.toast = toast;
    }

    @Override
    protected void onFailure(String e) {
        ToastUtil.showMessage(activity, e);
        toast.hide();
        // Clearing headBitmap here lets the next upload start without a leftover bitmap.
        activity.headBitmap = null;
    }

    @Override
    protected void onSuccess(String s, ApiResult<Object> apiResult) {
        if (apiResult.state) {
            // headBitmap must still be set at this point, because it is cleared only after this
            // branch.
            activity.avatarView.setImageBitmap(RoundBitmapUtils.toRoundBitmap(activity.headBitmap));
            activity.userDetail.headImg = apiResult.message.toString();
            activity.saveHeadImage(activity.headBitmap, true);

            UserSession session = new UserSession(activity);
            session.setHeadImgPath(apiResult.message.toString());
            // Assumes fragments[0] is a MyGarreZaFragment; any other type makes this cast throw
            // ClassCastException.
            MyGarreZaFragment fragment = (MyGarreZaFragment) activity.fragments[0];
            fragment.reloadAll();

            ToastUtil.showMessage(activity, "修改成功");
        } else {
            ToastUtil.showMessage(activity, apiResult.message.toString());
        }
       toast.hide();
        activity.headBitmap = null;
    }
}
