/*
 * Click handler that dismisses the dialog passed at construction and takes no other action, so the
 * RegisterPage1Activity underneath stays where it is.
 */
package com.calsania.quanzi.android.activity.user;

import android.app.Dialog;
import android.view.View;

/**
 * 与RegisterPage1Activity相关联的关闭弹窗监听器
 */
class CloseDialogListener implements View.OnClickListener {

    final RegisterPage1Activity activity;
    private final Dialog dialog;

    CloseDialogListener(RegisterPage1Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
