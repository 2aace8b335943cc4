/*
 * Shows the conflict dialog on PersonDataIndexActivity; ConnectionStatusListener posts it to the
 * UI thread when it sees disconnect code -1014.
 */
package com.calsania.quanzi.android.activity;

class ConflictRunnable implements Runnable {
    private final ConnectionStatusListener connectionListener;

    @Override
    public void run() {
        connectionListener.personDataIndexActivity.showConflictDialog();
    }


    ConflictRunnable(ConnectionStatusListener connectionListener) {
        this.connectionListener = connectionListener;
    }
}
