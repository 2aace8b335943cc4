/*
 * Closes the given dialog and then tells the owning circle activity to dissolve the circle.
 */
package com.calsania.quanzi.android.activity;

import android.view.View;

import com.calsania.quanzi.android.dialog.AlertDialogBuilder;

class CircleButtonClickListener implements View.OnClickListener {
    final CircleDataIndexActivity activity;

    private final AlertDialogBuilder helper;

    CircleButtonClickListener(CircleDataIndexActivity activity,
                              AlertDialogBuilder helper) {

        this.activity = activity;
        this.helper = helper;
    }

    @Override
    public void onClick(View view) {
        // The dialog is dismissed before the dissolve call starts, so it is already gone by the
        // time the request runs.
        helper.dismiss();
        activity.dissolveCircle();
    }

}
