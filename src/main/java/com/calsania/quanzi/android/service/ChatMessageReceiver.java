/*
 * Handles a new chat message unless it comes from the single-chat partner open in ChatActivity. In
 * that case it stops the ordered broadcast, updates the badge on ReceiverHolder.activity and
 * refreshes ReceiverHolder.fragment, both of which must be set beforehand.
 */
package com.calsania.quanzi.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.ChatType;
import com.calsania.quanzi.android.activity.ChatActivity;

class ChatMessageReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		intent.getStringExtra("from");
		String msgid = intent.getStringExtra("msgid");
		// The sender is read from the stored message below, not from the "from" extra.
		EMMessage message = EMChatManager.getInstance().getMessage(msgid);

		// 不是当前正在聊天的单聊对象发来的消息
		if (ChatActivity.instance == null
				|| message.getChatType() != ChatType.Chat
				|| !message.getFrom().equals(
						ChatActivity.instance.getConversationId())) {
			// Stops an ordered broadcast here, so lower-priority receivers never get it.
			abortBroadcast();
			//(个人菜单&&我的消息界面)
			ReceiverHolder.activity.updateMessageBadge();
            //两个界面都执行，但必须个人菜单刷新完数据再聊天列表刷新数据
			// A conversation list not built yet fills itself when it is shown.
			if (ReceiverHolder.fragment.getView() != null)
				ReceiverHolder.fragment.refreshData();
			if (ReceiverHolder.state == 1) {
				int unreadCount = ReceiverHolder.fragment.unreadCount;
			}
		}
	}
}
