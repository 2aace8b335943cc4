/*
 * Base receiver that only logs each received action at debug level under the concrete subclass's
 * canonical name; subclasses call super.onReceive to keep that log.
 */
package com.calsania.quanzi.android.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calsania.quanzi.android.util.LogUtils;

public class BaseBroadcastReceiver extends BroadcastReceiver {

    protected final String logTag = this.getClass().getCanonicalName();

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtils.debug(logTag, "onReceive:" + intent.getAction());
    }

}
