/*
 * Watches connectivity changes for a ListenNetStateService. On each CONNECTIVITY_ACTION it
 * refreshes the service's connectivityManager and networkInfo fields, then sends
 * NET_STATE_CHANGE_ACTION through the service with extra_net_state set to true or false. It
 * overrides onReceive without calling super, so the base debug log is not written.
 */
package com.calsania.quanzi.android.service;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.calsania.quanzi.android.manager.BaseBroadcastReceiver;
import com.calsania.quanzi.android.util.LogUtils;

class NetChangeReceiver extends BaseBroadcastReceiver {

    final ListenNetStateService service;

    NetChangeReceiver(ListenNetStateService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // 如果监听到网络状态发生改变
        if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            LogUtils.info(logTag, "网络状态已经改变");
            // Re-read on every change, so networkInfo reflects the network that is active at this
            // broadcast.
            service.connectivityManager = (ConnectivityManager)service.getSystemService(Context.CONNECTIVITY_SERVICE);
            service.networkInfo = service.connectivityManager.getActiveNetworkInfo();
            // getActiveNetworkInfo gives null when no network is active; that case and a
            // disconnected network both broadcast false.
            if (service.networkInfo != null && service.networkInfo.isAvailable()
                    && service.networkInfo.isConnected()) {
                // 当前网络已经连接
                String name = service.networkInfo.getTypeName();
                LogUtils.info(logTag, "当前网络名称：" + name);
                Intent mIntent = new Intent("com.calsania.quanzi.android.NET_STATE_CHANGE_ACTION");
                mIntent.putExtra("extra_net_state", true);
                service.sendBroadcast(mIntent);
            } else {
                LogUtils.info(logTag, "没有可用网络");
                Intent mIntent = new Intent("com.calsania.quanzi.android.NET_STATE_CHANGE_ACTION");
                mIntent.putExtra("extra_net_state", false);
                service.sendBroadcast(mIntent);
            }
        }
    }

}
