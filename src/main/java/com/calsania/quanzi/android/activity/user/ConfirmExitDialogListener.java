/*
 * Exit-confirmation handler for a LosePassPage3Activity dialog: a click dismisses the dialog, then
 * pops the shared ActivityStack; DismissDialogListener is the matching cancel that only closes the
 * dialog.
 */
package com.calsania.quanzi.android.activity.user;

import android.app.Dialog;
import android.view.View;

import com.calsania.quanzi.android.util.ActivityStack;

/**
 * 与LosePassPage3Activity相关联的确认退出监听器
 */
class ConfirmExitDialogListener implements View.OnClickListener {

    final LosePassPage3Activity activity;
    private final Dialog dialog;

    ConfirmExitDialogListener(LosePassPage3Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        ActivityStack.getInstance().pop();
    }
}
