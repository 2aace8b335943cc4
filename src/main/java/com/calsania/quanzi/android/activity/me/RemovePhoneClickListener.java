/*
 * Opens RemovePhoneActivity with the current user's phone number as the "phone" extra, then
 * cancels the account dialog if it is still showing.
 */
package com.calsania.quanzi.android.activity.me;

import android.content.Intent;
import android.view.View;

class RemovePhoneClickListener implements View.OnClickListener {

    final AccountRelativeActivity activity;

    RemovePhoneClickListener(AccountRelativeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, RemovePhoneActivity.class);
        // userInfo must be non-null here, or reading its phone throws.
        intent.putExtra("phone", activity.userInfo.phone);
        activity.startActivity(intent);
        if (activity.accountDialog != null && activity.accountDialog.isShowing()) {
            activity.accountDialog.cancel();
        }
    }
}
