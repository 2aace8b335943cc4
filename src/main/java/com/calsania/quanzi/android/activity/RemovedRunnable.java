/*
 * Shows the removed dialog on PersonDataIndexActivity; ConnectionStatusListener posts it to the UI
 * thread when it sees disconnect code -1023.
 */
package com.calsania.quanzi.android.activity;

class RemovedRunnable implements Runnable {
    private final ConnectionStatusListener connectionListener;

    @Override
    public void run() {
        connectionListener.personDataIndexActivity.showRemovedDialog();
    }


    RemovedRunnable(ConnectionStatusListener connectionListener) {
        this.connectionListener = connectionListener;
    }
}
