/*
 * The SDK and library setup runs in Application.onCreate, before any activity starts, so every
 * screen can rely on it.
 */
package com.calsania.quanzi.android.app;

import android.app.Application;

import cn.jpush.android.api.JPushInterface;

import com.calsania.quanzi.android.util.ImageLoader;
import com.easemob.chat.EMChat;

/**
 * Starts the chat SDK, its notification config, JPush and the image loader once per process.
 */
public class QuanziApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		EMChat.getInstance().init(this);
		ChatConfig chatConfig = new ChatConfig();
		// ChatConfig is set up only after EMChat.init has run.
		chatConfig.setContext(getApplicationContext());
		chatConfig.setupChatOptions();
		JPushInterface.init(this);
		// Screens call ImageLoader.init again later, and those calls do nothing.
		ImageLoader.init(this);
	}
}
