/*
 * Confirm handler for a RegisterPage2Activity dialog: one click dismisses the dialog and then pops
 * the process-wide ActivityStack, in that order, so confirming does more than close the prompt.
 */
package com.calsania.quanzi.android.activity.user;

import android.app.Dialog;
import android.view.View;

import com.calsania.quanzi.android.util.ActivityStack;

/**
 * 与RegisterPage2Activity相关联的确认监听器
 */
class ConfirmDialogListener implements View.OnClickListener {

    final RegisterPage2Activity activity;
    private final Dialog dialog;

    ConfirmDialogListener(RegisterPage2Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        ActivityStack.getInstance().pop();
    }
}
