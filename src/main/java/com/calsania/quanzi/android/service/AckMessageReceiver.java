/*
 * Looks up the message named by the "from" and "msgid" extras in that sender's conversation and
 * sets its isAcked flag. It stops without any change when the conversation or the message is
 * missing.
 */
package com.calsania.quanzi.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.ChatType;
import com.calsania.quanzi.android.activity.ChatActivity;

class AckMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String from = intent.getStringExtra("from");
        String msgId = intent.getStringExtra("msgid");

        EMConversation conversation = EMChatManager.getInstance().getConversation(from);
        if (conversation == null) {
            return;
        }

        EMMessage msg = conversation.getMessage(msgId);

        if (msg == null) {
            return;
        }

        // When ChatActivity is open on this same one-to-one conversation, the flag is left as it
        // is; group messages and messages in other conversations are marked.
        if (ChatActivity.instance != null
                && msg.getChatType() == ChatType.Chat
                && from
                .equals(ChatActivity.instance.getConversationId())) {
        } else {
            msg.isAcked = true;
        }
    }
}
