/*
 * Cancels the account dialog if it is showing, writes 2 to the static authMode shared by all
 * AccountRelativeActivity instances, then calls loginQq with that mode already set.
 */
package com.calsania.quanzi.android.activity.me;

import android.view.View;

class ModeTwoClickListener implements View.OnClickListener{

    final AccountRelativeActivity activity;

    ModeTwoClickListener(AccountRelativeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if(activity.accountDialog != null && activity.accountDialog.isShowing()){
            activity.accountDialog.cancel();
        }
        AccountRelativeActivity.authMode = 2;
        activity.loginQq();
    }
}
