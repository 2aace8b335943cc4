/*
 * Listens for the result of sending one chat message. Success and failure both go to
 * adapter.updateMessageStatus with the same message and row holder, which refreshes that row.
 */
package com.calsania.quanzi.android.adapter;

import com.easemob.EMCallBack;
import com.easemob.chat.EMMessage;

class MessageSendCallback implements EMCallBack {
	private final EMMessage message;

	final MessageAdapter adapter;
	private final MessageViewHolder2 holder;

	MessageSendCallback(MessageAdapter messageAdapter, EMMessage emMessage, MessageViewHolder2 chatViewHolder) {
		this.adapter = messageAdapter;
		this.message = emMessage;
		this.holder = chatViewHolder;
	}

	@Override
	public void onError(int code, String error) {
		adapter.updateMessageStatus(message, this.holder);
	}

	/**
	 * Upload progress is ignored, so the row changes only when the send finishes.
	 */
	@Override
	public void onProgress(int progress, String status) {
	}

	@Override
	public void onSuccess() {
		adapter.updateMessageStatus(message, this.holder);
	}
}
