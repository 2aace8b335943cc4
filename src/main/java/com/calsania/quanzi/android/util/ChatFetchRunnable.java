/*
 * Wraps a ConversationHolder so that, when run, it asks the EMChatManager singleton to fetch the
 * holder's message asynchronously.
 */
package com.calsania.quanzi.android.util;

import com.easemob.chat.EMChatManager;

class ChatFetchRunnable implements Runnable {
    final ConversationHolder holder;

    ChatFetchRunnable(ConversationHolder conversationholder) {
        super();
        holder = conversationholder;

    }

    @Override
    public void run() {
        EMChatManager.getInstance().asyncFetchMessage(holder.message);
    }
}
