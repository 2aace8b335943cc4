/*
 * Dialog handler for the removed dialog. It dismisses the dialog, logs the user out, closes
 * PersonDataIndexActivity and opens VisitorIndexActivity.
 */
package com.calsania.quanzi.android.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.calsania.quanzi.android.util.UserSession;

/**
 * Same flow as LogoutClickListener, but it clears removedDialogBuilder instead of conflictDialogBuilder.
 */
class ExitClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        personDataIndexActivity.removedDialogBuilder = null;
        new UserSession(personDataIndexActivity).logout2();
        personDataIndexActivity.finish();
        // finish() only marks the activity to close, so the activity can still start
        // VisitorIndexActivity afterwards.
        personDataIndexActivity.startActivity(new Intent(personDataIndexActivity, VisitorIndexActivity.class));
    }


    final PersonDataIndexActivity personDataIndexActivity;

    ExitClickListener(PersonDataIndexActivity personDataIndexActivity) {
        this.personDataIndexActivity = personDataIndexActivity;
    }
}
