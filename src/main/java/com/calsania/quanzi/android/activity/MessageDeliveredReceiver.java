/*
 * Follows the same steps as the ack receiver, but marks the message named by msgid in conversation
 * from as delivered, then redraws ChatActivity's list and scrolls it to the end.
 */
package com.calsania.quanzi.android.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;

class MessageDeliveredReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Every delivery broadcast stops here, whichever conversation it belongs to.
        abortBroadcast();

        String msgid = intent.getStringExtra("msgid");
        String from = intent.getStringExtra("from");

        EMConversation conversation = EMChatManager.getInstance().getConversation(from);
        if (conversation != null) {
            // 把message设为已送达
            EMMessage msg = conversation.getMessage(msgid);

            if (msg != null) {

                msg.isDelivered = true;
            }
        }

        // Runs even when no message was found. getCount() - 1 targets the last row, so a list of
        // 12 rows selects row 11.
        chatActivity.chatAdapter.notifyDataSetChanged();
        ((ListView) chatActivity.messageList.getRefreshableView()).setSelection(((ListView) chatActivity.messageList.getRefreshableView()).getCount() - 1);
    }


    final ChatActivity chatActivity;

    MessageDeliveredReceiver(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }
}
