/*
 * Cancels the account dialog when it is showing, then stores 1 in the static
 * AccountRelativeActivity.authMode before calling loginWeibo, so the mode is set before the Weibo
 * login begins.
 */
package com.calsania.quanzi.android.activity.me;

import android.view.View;

class ModeOneGClickListener implements View.OnClickListener {

    final AccountRelativeActivity activity;

    ModeOneGClickListener(AccountRelativeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(activity.accountDialog != null && activity.accountDialog.isShowing()){
            activity.accountDialog.cancel();
        }
        AccountRelativeActivity.authMode = 1;
        activity.loginWeibo();
    }
}
