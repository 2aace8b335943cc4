/*
 * A mutable slot, so the message can be set after the holder has been handed out.
 */
package com.calsania.quanzi.android.util;

import com.easemob.chat.EMMessage;

/**
 * The chat message a ChatFetchRunnable fetches.
 */
public class ConversationHolder {
	public EMMessage message;
}
