/*
 * Creates a new loading dialog with the dialog style on every call; outside taps do not close it,
 * and create is only an alias of createDialog.
 */
package com.calsania.quanzi.android.dialog;

import android.app.Dialog;
import android.content.Context;

import com.calsania.quanzi.android.R;

public class LoadingDialogFactory {

    public static final Dialog createDialog(Context context) {
        Dialog dlg = new Dialog(context, R.style.dialog);
        dlg.setContentView(R.layout.view_loading);
        dlg.setCanceledOnTouchOutside(false);
        return dlg;
    }

    public static Dialog create(Context context) {
        return createDialog(context);
    }
}
