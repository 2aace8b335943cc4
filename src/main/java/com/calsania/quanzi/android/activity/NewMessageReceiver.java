/*
 * Routes a new-message broadcast to the open chat. It loads the message by msgid and works out
 * which conversation it belongs to. Only when that id equals ChatActivity.conversationId does it
 * stop the broadcast and refresh and scroll the list. Messages for other conversations pass on to
 * the next receiver.
 */
package com.calsania.quanzi.android.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;

/**
 * 接收消息的接收其。
 */
class NewMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String from = intent.getStringExtra("from");
        String msgId = intent.getStringExtra("msgid");
        EMMessage message = EMChatManager.getInstance().getMessage(msgId);
        
        String conversationId;
        
        EMMessage.ChatType chatType = message.getChatType();
        // Group messages are keyed by the group in getTo(), and single chats by the sender in
        // from. For example, a group message from user U to group G matches only when the open
        // chat is G, not U.
        if (chatType == EMMessage.ChatType.GroupChat) {
            conversationId = message.getTo();
        } else {
            conversationId = from;
        }

        if (conversationId.equals(chatActivity.conversationId)) {
            abortBroadcast();// 阻止该广播继续向后传递
            // 消息是本次会话接收的消息
            // 1.刷新列表
            chatActivity.chatAdapter.notifyDataSetChanged();
            // 2.列表移至"底端"
            ((ListView) chatActivity.messageList.getRefreshableView()).setSelection(((ListView) chatActivity.messageList.getRefreshableView()).getCount() - 1);
        }
    }


    final ChatActivity chatActivity;

    NewMessageReceiver(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }
}
