/*
 * Supplies the chat SDK's notification content. New-message and latest-message notices are both
 * built as "nickname: text". The nickname comes from the message's "mynickname" attribute, with a
 * fixed fallback name when it is missing, and the text comes from ChatMessageUtil. The icon is
 * always the launcher drawable and the title is always the same fixed string.
 */
package com.calsania.quanzi.android.app;

import com.easemob.chat.EMMessage;
import com.easemob.chat.OnMessageNotifyListener;
import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.util.ChatMessageUtil;

class MessageNotifyListener implements OnMessageNotifyListener {
	final ChatConfig config;

	MessageNotifyListener(ChatConfig chatConfig) {
		this.config = chatConfig;
	}

	@Override
	public String onLatestMessageNotify(EMMessage emMessage, int paramInt1, int paramInt2) {
		String message = ChatMessageUtil.getMessageText(emMessage, config.context);

		return emMessage.getStringAttribute("mynickname", "一个圈友") + ": " + message;
	}

	@Override
	public String onNewMessageNotify(EMMessage emMessage) {
		String message = ChatMessageUtil.getMessageText(emMessage, config.context);

		return emMessage.getStringAttribute("mynickname", "一个圈友") + ": " + message;
	}

	@Override
	public int onSetSmallIcon(EMMessage paramEMMessage) {
		return R.drawable.ic_launcher;
	}

	@Override
	public String onSetNotificationTitle(EMMessage paramEMMessage) {
		return "圈子";
	}
}
