/*
 * Handles a tap on the bind-phone prompt by closing the prompt dialog and then opening
 * BindPhoneActivity1 from PersonDataIndexActivity.
 */
package com.calsania.quanzi.android.activity;

import android.content.Intent;
import android.view.View;

import com.calsania.quanzi.android.activity.me.BindPhoneActivity1;
import com.calsania.quanzi.android.dialog.AlertDialogBuilder;

class BindPhoneClickListener implements View.OnClickListener {
    private final AlertDialogBuilder bindPromptDialog;

    @Override
    public void onClick(View v) {
        bindPromptDialog.dismiss();
        personDataIndexActivity.startActivity(new Intent(personDataIndexActivity, BindPhoneActivity1.class));
    }


    final PersonDataIndexActivity personDataIndexActivity;

    /**
     * Both references are kept for the listener's whole life, and the activity also serves as the
     * Context for the Intent.
     */
    BindPhoneClickListener(PersonDataIndexActivity personDataIndexActivity, AlertDialogBuilder bindPromptDialog) {
        this.personDataIndexActivity = personDataIndexActivity;
        this.bindPromptDialog = bindPromptDialog;
    }
}
