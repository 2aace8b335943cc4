/*
 * Takes the same steps as a mode-one QQ click: the account dialog is cancelled if it is showing,
 * the static authMode is set to 1, and loginQq is called again.
 */
package com.calsania.quanzi.android.activity.me;

import android.view.View;

class ModeOneRetryClickListener implements View.OnClickListener{

    final AccountRelativeActivity activity;

    ModeOneRetryClickListener(AccountRelativeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if(activity.accountDialog != null && activity.accountDialog.isShowing()){
            activity.accountDialog.cancel();
        }
        AccountRelativeActivity.authMode = 1;
        activity.loginQq();
    }

}
