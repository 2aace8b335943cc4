/*
 * When the dialog it is attached to is cancelled, the resend button on ChangePassActivity1 is
 * enabled again so another code can be requested.
 */
package com.calsania.quanzi.android.activity.me;

import android.content.DialogInterface;

class ChangePassSendCodeCancelListener implements DialogInterface.OnCancelListener {
    final ChangePassActivity1 activity;

    ChangePassSendCodeCancelListener(ChangePassActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.resendButton.setEnabled(true);
    }
}
