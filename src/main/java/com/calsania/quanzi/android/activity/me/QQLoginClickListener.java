/*
 * Cancels the account dialog if it is showing, initialises ShareSDK with the activity, then passes
 * a new QQ platform to the activity's unbindPlatform.
 */
package com.calsania.quanzi.android.activity.me;

import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;

class QQLoginClickListener implements View.OnClickListener {

    final AccountRelativeActivity activity;

    QQLoginClickListener(AccountRelativeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.accountDialog != null && activity.accountDialog.isShowing()) {
            activity.accountDialog.cancel();
        }
        // Initialisation runs on every click, before the platform object is created.
        ShareSDK.initSDK(activity);
        Platform platform = new QQ(activity);
        activity.unbindPlatform(platform);
    }

}
