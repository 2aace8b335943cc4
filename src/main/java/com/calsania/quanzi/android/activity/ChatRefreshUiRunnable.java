/*
 * Applies a history load to the chat screen on the UI thread. It refreshes the adapter, moves the
 * list, updates ChatActivity.hasMore, and always ends the refresh indicator.
 */
package com.calsania.quanzi.android.activity;

import android.widget.ListView;

import java.util.List;

class ChatRefreshUiRunnable implements Runnable {
    @Override
    public void run() {
        // Null and empty results both set hasMore to false, so any load that returned nothing
        // marks the history as used up.
        if (messages != null) {
            // The list selects row size - 1, so with 20 loaded messages the selection lands on row
            // 19.
            if (messages.size() != 0) {
                // 刷新ui
                chatRefreshTask.pullRefreshListener.chatActivity.chatAdapter.notifyDataSetChanged();
                ((ListView) chatRefreshTask.pullRefreshListener.chatActivity.messageList.getRefreshableView()).setSelection(messages.size() - 1);
                // A short page means the end of the history. With pageSize 20, a load of 7 sets
                // hasMore to false, while a load of exactly 20 leaves hasMore unchanged.
                if (messages.size() != chatRefreshTask.pullRefreshListener.chatActivity.pageSize)
                    chatRefreshTask.pullRefreshListener.chatActivity.hasMore = false;
            } else {
                chatRefreshTask.pullRefreshListener.chatActivity.hasMore = false;
            }
        } else {
            chatRefreshTask.pullRefreshListener.chatActivity.hasMore = false;
        }
        // Runs on every path, so the pull-to-refresh indicator is always dismissed.
        chatRefreshTask.pullRefreshListener.chatActivity.messageList.onRefreshComplete();
    }


    private final List messages;

    ChatRefreshUiRunnable(ChatRefreshTask chatRefreshTask, List messages) {
        this.chatRefreshTask = chatRefreshTask;
        this.messages = messages;
    }

    final ChatRefreshTask chatRefreshTask;
}
