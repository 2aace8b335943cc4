/*
 * Orders conversations newest first by the timestamp of each one's last message.
 */
package com.calsania.quanzi.android.fragment;

import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;

import java.util.Comparator;

class ConversationTimeComparator implements Comparator {
	final PersonMsgRemindFragment fragment;

	ConversationTimeComparator(PersonMsgRemindFragment fragment) {
		this.fragment = fragment;
	}

	public int compareByLastMessage(EMConversation firstConversation,
			EMConversation secondConversation) {
		EMMessage firstMessage = firstConversation.getLastMessage();
		EMMessage secondMessage = secondConversation.getLastMessage();
		// Returns 1 when the second message is newer, so the first conversation sorts after it.
		// For example, times 100 and 200 give 1, which puts the 200 conversation first. Equal
		// times give 0.
		return secondMessage.getMsgTime() == firstMessage.getMsgTime() ? 0
				: secondMessage.getMsgTime() > firstMessage.getMsgTime() ? 1
						: -1;
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		return compareByLastMessage((EMConversation) lhs, (EMConversation) rhs);
	}
}
