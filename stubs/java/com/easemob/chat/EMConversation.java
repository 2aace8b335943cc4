// Stand-in for the Easemob chat SDK's EMConversation: one account's messages with one peer, kept in memory.
// "all" plays the SDK's database, "loaded" the messages in memory (its tail); loadMoreMsgFromDB pages older ones in.
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
	private final String userName;
	private final List<EMMessage> all = new ArrayList<>(), loaded = new ArrayList<>();
	private int unread;

	EMConversation(String userName) {
		this.userName = userName;
	}

	public String getUserName() {
		return userName;
	}

	public synchronized void addMessage(EMMessage m) {
		all.add(m);
		loaded.add(m);
		if (m.direct == EMMessage.Direct.RECEIVE && m.unread)
			unread++;
	}

	/** Keeps only the newest n messages in memory, as after a fresh sign-in. */
	synchronized void unload(int n) {
		loaded.clear();
		loaded.addAll(all.subList(Math.max(0, all.size() - n), all.size()));
	}

	public List<EMMessage> getAllMessages() {
		return loaded;
	}

	public int getMsgCount() {
		return loaded.size();
	}

	/** The message at a position of the loaded list; it counts as read from then on. */
	public synchronized EMMessage getMessage(int position) {
		EMMessage m = loaded.get(position);
		if (m.unread) {
			m.unread = false;
			unread = Math.max(0, unread - 1);
		}
		return m;
	}

	public synchronized EMMessage getMessage(String msgId) {
		for (EMMessage m : all)
			if (m.msgId.equals(msgId))
				return m;
		return null;
	}

	public synchronized EMMessage getLastMessage() {
		return all.isEmpty() ? null : all.get(all.size() - 1);
	}

	public int getUnreadMsgCount() {
		return unread;
	}

	public synchronized void resetUnreadMsgCount() {
		unread = 0;
		for (EMMessage m : all)
			m.unread = false;
	}

	public synchronized void clear() {
		all.clear();
		loaded.clear();
		unread = 0;
	}

	public synchronized List<EMMessage> loadMoreMsgFromDB(String startMsgId, int pageSize) {
		int end = all.indexOf(getMessage(startMsgId));
		if (end < 0)
			end = all.size() - loaded.size();
		List<EMMessage> page = new ArrayList<>(all.subList(Math.max(0, end - pageSize), end));
		loaded.addAll(0, page);
		return page;
	}

	public List<EMMessage> loadMoreGroupMsgFromDB(String startMsgId, int pageSize) {
		return loadMoreMsgFromDB(startMsgId, pageSize);
	}
}
