/*
 * Closes the given dialog on click. It uses cancel rather than dismiss, so any cancel listener set
 * on that dialog also runs.
 */
package com.calsania.quanzi.android.activity.circle;

import android.app.Dialog;
import android.view.View;

class DialogCancelListener implements View.OnClickListener {

    final CircleDataModifyActivity activity;
    private final Dialog dialog;

    DialogCancelListener(CircleDataModifyActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
