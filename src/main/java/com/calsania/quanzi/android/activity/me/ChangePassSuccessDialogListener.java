/*
 * Click listener for a ChangePassActivity2 dialog. It dismisses the dialog and then pops the
 * app-wide ActivityStack singleton, instead of calling finish on the activity it holds.
 */
package com.calsania.quanzi.android.activity.me;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

import com.calsania.quanzi.android.util.ActivityStack;

class ChangePassSuccessDialogListener implements OnClickListener {
    final ChangePassActivity2 activity;
    private final Dialog dialog;

    ChangePassSuccessDialogListener(ChangePassActivity2 activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        ActivityStack.getInstance().pop();
    }
}
