/*
 * Cancels the open account dialog, if any, sets the static authMode to 2, and then calls
 * loginWeibo, so the Weibo login runs with mode two.
 */
package com.calsania.quanzi.android.activity.me;

import android.view.View;

class ModeTwoGClickListener implements View.OnClickListener {

    final AccountRelativeActivity activity;

    ModeTwoGClickListener(AccountRelativeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(activity.accountDialog != null && activity.accountDialog.isShowing()){
            activity.accountDialog.cancel();
        }
        AccountRelativeActivity.authMode = 2;
        activity.loginWeibo();
    }
}
