/*
 * Cancel handler for a LosePassPage3Activity dialog: a click only dismisses the dialog, while
 * ConfirmExitDialogListener is the counterpart that also pops the activity stack.
 */
package com.calsania.quanzi.android.activity.user;

import android.app.Dialog;
import android.view.View;

/**
 * 与LosePassPage3Activity相关联的取消监听器
 */
class DismissDialogListener implements View.OnClickListener {

    final LosePassPage3Activity activity;
    private final Dialog dialog;

    DismissDialogListener(LosePassPage3Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
