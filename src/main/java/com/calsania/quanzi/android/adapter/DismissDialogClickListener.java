/*
 * Closes the join dialog when its negative button is tapped; cancel also fires any cancel listener
 * the dialog has.
 */
package com.calsania.quanzi.android.adapter;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    final CircleListAdapter adapter;
    private final Dialog dialog;

    DismissDialogClickListener(CircleListAdapter adapter, Dialog dialog) {
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
