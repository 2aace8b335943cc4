/*
 * Watches the chat connection on behalf of PersonDataIndexActivity and turns two disconnect codes
 * into dialogs. Code -1023 posts RemovedRunnable and code -1014 posts ConflictRunnable, both
 * through runOnUiThread. Any other code, and every connect event, is ignored.
 */
package com.calsania.quanzi.android.activity;

import com.easemob.EMConnectionListener;

/**
 * 连接状态监听器。回调的执行并非在ui线程中。
 */
class ConnectionStatusListener implements EMConnectionListener {
    @Override
    public void onConnected() {
    }

    @Override
    public void onDisconnected(final int error) {
        if (error == -1023) {
            personDataIndexActivity.runOnUiThread(new RemovedRunnable(this));
        } else if (error == -1014) {
            personDataIndexActivity.runOnUiThread(new ConflictRunnable(this));
        }
    }

    final PersonDataIndexActivity personDataIndexActivity;

    ConnectionStatusListener(PersonDataIndexActivity personDataIndexActivity) {
        this.personDataIndexActivity = personDataIndexActivity;
    }
}
