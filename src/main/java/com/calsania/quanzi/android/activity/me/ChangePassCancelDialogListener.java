/*
 * Click listener for a dialog shown by ChangePassActivity1 that only dismisses that dialog,
 * leaving the activity and its verification state untouched.
 */
package com.calsania.quanzi.android.activity.me;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

class ChangePassCancelDialogListener implements OnClickListener {
    final ChangePassActivity1 activity;
    private final Dialog dialog;

    ChangePassCancelDialogListener(ChangePassActivity1 activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
