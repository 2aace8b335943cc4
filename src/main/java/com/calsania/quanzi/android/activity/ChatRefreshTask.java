/*
 * Background half of a pull-to-refresh: loads older chat messages from ChatActivity, waits 300 ms,
 * then hands the list to ChatRefreshUiRunnable on the UI thread.
 */
package com.calsania.quanzi.android.activity;

import java.util.List;

class ChatRefreshTask implements Runnable {
    @Override
    public void run() {
        // 拿到聊天记录
        final List messages = pullRefreshListener.chatActivity.loadHistoryMessages();
        try {
            // 延迟300ms
            Thread.sleep(300);
        } catch (InterruptedException e) {
            // An interruption only prints the trace, and the task still goes on to post the loaded
            // messages.
            e.printStackTrace();
        }

        // Views may only be touched from the main thread, so the result goes through
        // runOnUiThread. The list passed on may be null.
        pullRefreshListener.chatActivity.runOnUiThread(new ChatRefreshUiRunnable(this, messages));
    }


    final ChatPullRefreshListener pullRefreshListener;

    ChatRefreshTask(ChatPullRefreshListener pullRefreshListener) {
        this.pullRefreshListener = pullRefreshListener;
    }
}
