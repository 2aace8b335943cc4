/*
 * Handles the server's answer to a send request from PackRedPacket. Success closes the pay
 * password dialog, confirms with a toast, calls finishAll on the activity stack and clears the
 * resend fields. The insufficient-balance answer instead sets isResend, takes resendId from
 * message2 and closes the dialog. Any other refusal just shows the server's message.
 */
package com.calsania.quanzi.android.activity.wallet.sendredpacket;

import com.calsania.quanzi.android.http.ApiResult;
import com.calsania.quanzi.android.http.BaseCallback;
import com.calsania.quanzi.android.util.ActivityStack;
import com.calsania.quanzi.android.util.ToastUtil;

class SendRedPacketCallback extends BaseCallback {
    final PackRedPacket activity;

    SendRedPacketCallback(PackRedPacket activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected void onFailure(String err) {
        ToastUtil.show(activity, err);
    }

    @Override
    protected void onSuccess(String content, ApiResult<Object> result) {
        if (result.state) {
            if (activity.payPasswordDialog != null
                    && activity.payPasswordDialog.isShowing()) {
                activity.payPasswordDialog.dismiss();
            }
            ToastUtil.show(activity, "红包已送出！");
            ActivityStack.getInstance().finishAll();
            activity.isResend = false;
            activity.resendId = null;
        } else if ("余额不足".equals(result.message.toString())) {
            activity.isResend = true;
            activity.resendId = result.message2.toString();
            ToastUtil.show(activity, "余额不足,请改变数据提交或充值");
            if (activity.payPasswordDialog != null
                    && activity.payPasswordDialog.isShowing()) {
                activity.payPasswordDialog.dismiss();
            }
        } else {
            ToastUtil.show(activity, result.message.toString());
        }
    }
}
