/*
 * Builds the Intent that opens ChatActivity when a chat notification is tapped. It passes the
 * sender's id, a fixed "chat" type, and the sender's head image and nickname, which are read from
 * message attributes.
 */
package com.calsania.quanzi.android.app;

import android.content.Intent;

import com.easemob.chat.EMMessage;
import com.easemob.chat.OnNotificationClickListener;
import com.calsania.quanzi.android.activity.ChatActivity;

class NotificationClickHandler implements OnNotificationClickListener {
	final ChatConfig config;

	NotificationClickHandler(ChatConfig chatConfig) {
		this.config = chatConfig;
	}

	@Override
	public Intent onNotificationClick(EMMessage message) {
		Intent intent = new Intent(config.context,ChatActivity.class);
		message.getChatType();
		intent.putExtra(ChatActivity.EXTRA_FROM, message.getFrom());
		// Group messages are also opened as a one-to-one chat, because the type is fixed here.
		intent.putExtra("chatType", "chat");
		// Missing attributes become empty strings, not null.
		intent.putExtra("fromheadimage", message.getStringAttribute("myheadimage", ""));
		intent.putExtra("fromnickname", message.getStringAttribute("mynickname", ""));
		return intent;
	}
}
