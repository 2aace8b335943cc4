/*
 * Handles the server's answer to setting a pay password. On success it closes the set-password
 * dialog and marks both the activity and the stored session (hasPwd) as having a password. It then
 * continues the send with the same password captured at construction, so the user is not asked
 * again; failures show a toast.
 */
package com.calsania.quanzi.android.activity.wallet.sendredpacket;

import com.calsania.quanzi.android.http.ApiResult;
import com.calsania.quanzi.android.http.BaseCallback;
import com.calsania.quanzi.android.util.ToastUtil;
import com.calsania.quanzi.android.util.UserSession;

class SetPasswordCallback extends BaseCallback {
    private final String password;
    final PackRedPacket activity;

    SetPasswordCallback(PackRedPacket activity, String password) {
        super();
        this.activity = activity;
        this.password = password;
    }

    @Override
    protected void onFailure(String err) {
        ToastUtil.show(activity, err);
    }

    @Override
    protected void onSuccess(String content, ApiResult<Object> result) {
        if (result.state) {
            activity.setPasswordDialog.dismiss();
            activity.hasPassword = true;
            UserSession session = new UserSession(activity);
            session.putString("hasPwd", "true");
            activity.sendRedPacket(password);
        } else {
            ToastUtil.show(activity, result.message.toString());
        }
    }

}
