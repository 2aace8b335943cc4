/*
 * Later-button handler for UpdateDialog: closes the dialog, then posts LATER_UPDATE through
 * StatUpdateAgent with the owner's context and choice listener, and logs the choice.
 */
package com.calsania.quanzi.android.manager;

import android.app.Dialog;
import android.util.Log;
import android.view.View;

import com.baidu.kirin.KirinConfig;
import com.baidu.kirin.StatUpdateAgent;

class UpdateLaterClickListener implements View.OnClickListener {
    final UpdateDialog owner;
    private final Dialog dialog;
    UpdateLaterClickListener(UpdateDialog owner, Dialog dialog) {
        this.owner = owner;

        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        // Dismissed first, so the dialog is gone before the choice is reported.
        dialog.dismiss();
        StatUpdateAgent.postUserChoice(owner.context,
                KirinConfig.LATER_UPDATE, owner.choiceListener);
        Log.d("demodemo", "postUserChoice LATER_UPDATE");
    }
}
