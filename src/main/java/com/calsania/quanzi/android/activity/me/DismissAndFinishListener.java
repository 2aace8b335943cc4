/*
 * Dismisses the given dialog and then finishes RemovePhoneActivity, so a single click both closes
 * the prompt and leaves the screen.
 */
package com.calsania.quanzi.android.activity.me;

import android.app.Dialog;
import android.view.View;

/**
 * 取消并且关闭界面
 */
class DismissAndFinishListener implements View.OnClickListener {
    private final Dialog dialog;
    final RemovePhoneActivity activity;

    DismissAndFinishListener(RemovePhoneActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.finish();
    }
}
