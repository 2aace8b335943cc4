/*
 * Dialog handler for the conflict dialog. It dismisses the dialog, drops conflictDialogBuilder,
 * logs out, finishes PersonDataIndexActivity and opens VisitorIndexActivity.
 */
package com.calsania.quanzi.android.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.calsania.quanzi.android.util.UserSession;

class LogoutClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        personDataIndexActivity.conflictDialogBuilder = null;
        new UserSession(personDataIndexActivity).logout2();
        personDataIndexActivity.finish();
        // startActivity still works after finish() because finish() only schedules the close.
        personDataIndexActivity.startActivity(new Intent(personDataIndexActivity, VisitorIndexActivity.class));
    }


    final PersonDataIndexActivity personDataIndexActivity;

    LogoutClickListener(PersonDataIndexActivity personDataIndexActivity) {
        this.personDataIndexActivity = personDataIndexActivity;
    }
}
