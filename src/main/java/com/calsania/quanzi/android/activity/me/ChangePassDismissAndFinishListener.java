/*
 * Click listener for a ChangePassActivity1 dialog that dismisses the dialog first and then
 * finishes the activity, leaving the password-change screen.
 */
package com.calsania.quanzi.android.activity.me;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

class ChangePassDismissAndFinishListener implements OnClickListener {
    final ChangePassActivity1 activity;
    private final Dialog dialog;

    ChangePassDismissAndFinishListener(ChangePassActivity1 activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.finish();
    }
}
