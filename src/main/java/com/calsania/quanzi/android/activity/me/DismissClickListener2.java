/*
 * Click listener that only dismisses the dialog it was built with; onClick does not use the held
 * BindPhoneActivity1.
 */
package com.calsania.quanzi.android.activity.me;

import android.app.Dialog;
import android.view.View;

class DismissClickListener2 implements View.OnClickListener {

    final BindPhoneActivity1 activity;
    private final Dialog dialog;

    DismissClickListener2(BindPhoneActivity1 activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
