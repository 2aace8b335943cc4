/*
 * Starts a reload of ChatActivity's message history each time the chat list is pulled down, and
 * runs that work on a new thread so the loading stays off the UI thread.
 */
package com.calsania.quanzi.android.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ChatPullRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    /**
     * Each pull starts a fresh thread running ChatRefreshTask, which later posts its result back
     * through chatActivity.
     */
    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // 下拉刷新操作
        new Thread(new ChatRefreshTask(this)).start();
    }


    final ChatActivity chatActivity;

    ChatPullRefreshListener(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }
}
