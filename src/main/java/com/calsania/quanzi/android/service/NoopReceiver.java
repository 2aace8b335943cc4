/*
 * Receiver that accepts any broadcast and does nothing with it.
 */
package com.calsania.quanzi.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class NoopReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
