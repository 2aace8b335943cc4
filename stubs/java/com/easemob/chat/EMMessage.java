// Stand-in for the Easemob chat SDK's EMMessage: one chat message with its body, attributes and state.
package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class EMMessage {
	public enum Type { TXT, IMAGE, VOICE, VIDEO }
	public enum ChatType { Chat, GroupChat }
	public enum Direct { SEND, RECEIVE }
	public enum Status { CREATE, INPROGRESS, SUCCESS, FAIL }

	private static final AtomicLong SEQ = new AtomicLong(System.currentTimeMillis());

	public Direct direct;
	public Status status = Status.CREATE;
	public boolean isAcked, isDelivered, unread;
	boolean listened;
	final Type type;
	ChatType chatType = ChatType.Chat;
	String from, to, msgId = Long.toString(SEQ.incrementAndGet());
	long msgTime = System.currentTimeMillis();
	MessageBody body;
	Map<String, String> attributes = new HashMap<>();

	EMMessage(Type type, Direct direct) {
		this.type = type;
		this.direct = direct;
	}

	public static EMMessage createSendMessage(Type type) {
		EMMessage m = new EMMessage(type, Direct.SEND);
		m.from = EMChatManager.getInstance().getCurrentUser();
		return m;
	}

	/** The receiver's copy of a sent message. */
	EMMessage received() {
		EMMessage m = new EMMessage(type, Direct.RECEIVE);
		m.status = Status.SUCCESS;
		m.unread = true;
		m.chatType = chatType;
		m.from = from;
		m.to = to;
		m.msgId = msgId;
		m.msgTime = msgTime;
		// Both copies share one body object, unlike the SDK, where the receiver gets a body of its
		// own.
		m.body = body;
		m.attributes = new HashMap<>(attributes);
		return m;
	}

	public void addBody(MessageBody body) {
		this.body = body;
	}

	public MessageBody getBody() {
		return body;
	}

	public Type getType() {
		return type;
	}

	public ChatType getChatType() {
		return chatType;
	}

	public void setChatType(ChatType chatType) {
		this.chatType = chatType;
	}

	public void setReceipt(String to) {
		this.to = to;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public String getFrom() {
		return from;
	}

	public String getTo() {
		return to;
	}

	public String getMsgId() {
		return msgId;
	}

	public long getMsgTime() {
		return msgTime;
	}

	public boolean isListened() {
		return listened;
	}

	public void setAttribute(String key, String value) {
		attributes.put(key, value);
	}

	public String getStringAttribute(String key) throws EaseMobException {
		String v = attributes.get(key);
		if (v == null)
			throw new EaseMobException("attribute " + key + " not found");
		return v;
	}

	public String getStringAttribute(String key, String def) {
		String v = attributes.get(key);
		return v != null ? v : def;
	}
}
