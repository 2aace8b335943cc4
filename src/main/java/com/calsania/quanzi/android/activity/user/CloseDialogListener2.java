/*
 * Click handler for a RegisterPage2Activity dialog that dismisses that dialog and does nothing
 * more; ConfirmDialogListener also pops the activity stack.
 */
package com.calsania.quanzi.android.activity.user;

import android.app.Dialog;
import android.view.View;

/**
 * 与RegisterPage2Activity相关联的关闭监听器
 */
class CloseDialogListener2 implements View.OnClickListener {

    final RegisterPage2Activity activity;
    private final Dialog dialog;

    CloseDialogListener2(RegisterPage2Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
