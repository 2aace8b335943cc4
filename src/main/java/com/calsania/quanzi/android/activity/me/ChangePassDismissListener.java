/*
 * Click listener for a dialog on ChangePassActivity2 that only dismisses the dialog, leaving the
 * user on the second password-change screen.
 */
package com.calsania.quanzi.android.activity.me;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

class ChangePassDismissListener implements OnClickListener {
    final ChangePassActivity2 activity;
    private final Dialog dialog;

    ChangePassDismissListener(ChangePassActivity2 activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
