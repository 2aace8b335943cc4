/*
 * Sets the global options of the chat SDK singletons and installs this app's notification text and
 * click handlers. Both handlers read the public context field when a notification arrives or is
 * tapped, not when they are made. So setContext should be called before notifications can fire.
 * The factory methods are protected, so a subclass can supply other handlers.
 */
package com.calsania.quanzi.android.app;

import android.content.Context;

import com.easemob.EMConnectionListener;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.OnMessageNotifyListener;
import com.easemob.chat.OnNotificationClickListener;

public class ChatConfig {
	public Context context;
	protected EMConnectionListener connectionListener = null;

	public void setupChatOptions() {
		EMChat.getInstance().setDebugMode(false);

		// The SDK's roster is turned off, and contact invitations are not accepted automatically.
		EMChatManager.getInstance().getChatOptions().setUseRoster(false);
		EMChatManager.getInstance().getChatOptions().setAcceptInvitationAlways(false);
		// Both read acks and delivery acks are requested for sent messages.
		EMChatManager.getInstance().getChatOptions().setRequireAck(true);
		EMChatManager.getInstance().getChatOptions().setRequireDeliveryAck(true);
		EMChatManager.getInstance().getChatOptions().setOnNotificationClickListener(createNotificationClickListener());
		EMChatManager.getInstance().getChatOptions().setNotifyText(createMessageNotifyListener());
	}

	public void setContext(Context context) {
		this.context = context;
	}

	protected OnMessageNotifyListener createMessageNotifyListener() {
		return new MessageNotifyListener(this);
	}

	protected OnNotificationClickListener createNotificationClickListener() {
		return new NotificationClickHandler(this);
	}

}
