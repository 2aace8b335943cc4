/*
 * Confirm-button handler for UpdateDialog: opens the download URL in whatever app handles
 * ACTION_VIEW, closes the dialog and reports a null choice to the owner's listener.
 */
package com.calsania.quanzi.android.manager;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

class UpdateConfirmClickListener implements View.OnClickListener {
    final UpdateDialog owner;
    private final String url;
    private final Dialog dialog;
    UpdateConfirmClickListener(UpdateDialog owner, String url,
            Dialog dialog) {
        this.owner = owner;
        this.url = url;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        Log.d("demodemo", "postUserChoice CONFIRM_UPDATE");
        // 打开下载地址
        Uri uri = Uri.parse(url);
        // Started from owner.context without FLAG_ACTIVITY_NEW_TASK, so that context has to be an
        // Activity.
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        owner.context.startActivity(intent);
        dialog.dismiss();
        // Goes on as after "later", so the splash does not stay when the user comes back.
        owner.choiceListener.PostUpdateChoiceResponse(null);
    }
}
