/*
 * Only dismisses the dialog it was built with; RemovePhoneActivity stays open, unlike the
 * listeners that also call finish.
 */
package com.calsania.quanzi.android.activity.me;

import android.app.Dialog;
import android.view.View;

/**
 * 取消
 */
class DismissClickListener implements View.OnClickListener {
    private final Dialog dialog;
    final RemovePhoneActivity activity;

    DismissClickListener(RemovePhoneActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
