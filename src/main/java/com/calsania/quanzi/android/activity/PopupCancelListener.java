/*
 * Cancel button of ChatActivity's confirm dialog: closes confirmDialog when it is showing and does
 * nothing else.
 */
package com.calsania.quanzi.android.activity;

import android.view.View;

import com.calsania.quanzi.android.dialog.OnPopupCancelListener;

class PopupCancelListener implements OnPopupCancelListener{


    @Override
    public void onCancel(View btn) {
        if(chatActivity.confirmDialog.isShowing())
        {
            chatActivity.confirmDialog.dismiss();
        }


    }


    final ChatActivity chatActivity;
    PopupCancelListener(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }
}
