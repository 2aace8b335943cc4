/*
 * Cancels the account dialog if it is showing, then sets the static authMode to 1 before calling
 * loginQq, so the mode is already set when the login starts.
 */
package com.calsania.quanzi.android.activity.me;

import android.view.View;

class ModeOneClickListener implements View.OnClickListener{

    final AccountRelativeActivity activity;

    ModeOneClickListener(AccountRelativeActivity activity) {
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
