/*
 * Confirm button of ChatActivity's confirm dialog: clears the current conversation through
 * EMChatManager and redraws the message list.
 */
package com.calsania.quanzi.android.activity;

import android.view.View;

import com.easemob.chat.EMChatManager;
import com.calsania.quanzi.android.dialog.OnPopupConfirmListener;

class PopupClearListener implements OnPopupConfirmListener{
    @Override
    public void onConfirm(View btn) {
        // All three steps sit inside the isShowing check, so a confirm that arrives after the
        // dialog has closed clears nothing.
        if(chatActivity.confirmDialog.isShowing())
        {
            chatActivity.confirmDialog.dismiss();
            EMChatManager.getInstance().clearConversation(chatActivity.conversationId);
            chatActivity.chatAdapter.notifyDataSetChanged();

        }

    }


    final ChatActivity chatActivity;
    PopupClearListener(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }
}
