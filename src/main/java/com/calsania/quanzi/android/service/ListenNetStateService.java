/*
 * Registers a NetChangeReceiver for connectivity broadcasts in onCreate and unregisters it in
 * onDestroy, so listening lasts exactly as long as the service runs.
 */
package com.calsania.quanzi.android.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;

/**
 * Listens for connectivity changes while it runs; its NetChangeReceiver broadcasts each state.
 */
public class ListenNetStateService extends Service {
	/**
	 * Package-private, and nothing in this class assigns it or networkInfo.
	 */
	ConnectivityManager connectivityManager;
	NetworkInfo networkInfo;
	private NetChangeReceiver receiver;

	@Override
	public void onCreate() {
		super.onCreate();
		receiver = new NetChangeReceiver(this);
		registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
	}

	@Override
	public void onDestroy() {
		// Unregistering before super.onDestroy pairs with the registration in onCreate.
		unregisterReceiver(receiver);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Returns null because the service is started rather than bound.
		return null;
	}
}
