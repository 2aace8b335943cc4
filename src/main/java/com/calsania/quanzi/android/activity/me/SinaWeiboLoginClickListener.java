/*
 * Cancels the account dialog if it is showing, initialises ShareSDK with the activity, then passes
 * a new SinaWeibo platform to the activity's unbindPlatform.
 */
package com.calsania.quanzi.android.activity.me;

import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;

class SinaWeiboLoginClickListener implements View.OnClickListener {

    final AccountRelativeActivity activity;

    SinaWeiboLoginClickListener(AccountRelativeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.accountDialog != null && activity.accountDialog.isShowing()) {
            activity.accountDialog.cancel();
        }
        // Initialisation runs on every click and comes before the platform object is created from
        // the activity.
        ShareSDK.initSDK(activity);
        Platform platform = new SinaWeibo(activity);
        activity.unbindPlatform(platform);

    }
}
