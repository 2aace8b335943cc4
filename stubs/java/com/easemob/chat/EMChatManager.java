// Stand-in for the Easemob chat SDK's EMChatManager: a working in-process chat service. Conversations are kept in memory
// per account for the life of the app process (a new Application starts empty), so accounts signed in one after the
// other in one process can chat. A send delivers into the receiver's conversation; for the account signed in, it raises
// the ordered broadcasts getNewMessageBroadcastAction() / getDeliveryAckMessageBroadcastAction() /
// getAckMessageBroadcastAction() with String extras "msgid" and "from" (the peer), and while the app has no screen in
// the foreground it posts the chat notification through the options' hooks. Sign-in is a plain stand-in.
package com.easemob.chat;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;
import com.easemob.exceptions.EaseMobException;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
	private static final int NOTIFY_ID = 0x3e5;
	private static EMChatManager instance;

	private final Context context;
	private final Map<String, Hashtable<String, EMConversation>> stores = new HashMap<>();
	private final List<EMConnectionListener> listeners = new CopyOnWriteArrayList<>();
	private final List<Intent> pending = new ArrayList<>();
	private final EMChatOptions options = new EMChatOptions();
	private final Handler main = new Handler(Looper.getMainLooper());
	private boolean inited;
	private int resumed;

	private EMChatManager(Context context) {
		this.context = context;
		// As the SDK does, a new message is notified while no screen of the app is in the foreground.
		if (context instanceof Application app)
			app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
				public void onActivityResumed(Activity a) { resumed++; }
				public void onActivityPaused(Activity a) { resumed--; }
				public void onActivityCreated(Activity a, Bundle b) {}
				public void onActivityStarted(Activity a) {}
				public void onActivityStopped(Activity a) {}
				public void onActivitySaveInstanceState(Activity a, Bundle b) {}
				public void onActivityDestroyed(Activity a) {}
			});
	}

	public static synchronized EMChatManager getInstance() {
		Context c = ActivityThread.currentApplication();
		if (c == null)
			c = EMChat.context;
		if (instance == null || instance.context != c)
			instance = new EMChatManager(c);
		return instance;
	}

	private SharedPreferences prefs() {
		return context.getSharedPreferences("easemob", Context.MODE_PRIVATE);
	}

	public String getCurrentUser() {
		return prefs().getString("user", "");
	}

	/**
	 * The password is never checked and any user name signs in, unlike Easemob, whose login
	 * authenticates both with its server.
	 */
	public void login(String user, String password, EMCallBack cb) {
		new Thread(() -> {
			prefs().edit().putString("user", user).commit();
			for (EMConversation c : conversations(user).values())
				c.unload(20);
			for (EMConnectionListener l : listeners)
				l.onConnected();
			if (cb != null)
				cb.onSuccess();
		}).start();
	}

	public void logout(EMCallBack cb) {
		prefs().edit().remove("user").commit();
		if (cb != null)
			cb.onSuccess();
	}

	private synchronized Hashtable<String, EMConversation> conversations(String account) {
		return stores.computeIfAbsent(account, k -> new Hashtable<>());
	}

	private EMConversation conversation(String account, String peer) {
		return conversations(account).computeIfAbsent(peer, EMConversation::new);
	}

	public Hashtable<String, EMConversation> getAllConversations() {
		return conversations(getCurrentUser());
	}

	public EMConversation getConversation(String username) {
		return conversation(getCurrentUser(), username);
	}

	public boolean deleteConversation(String username) {
		return getAllConversations().remove(username) != null;
	}

	public boolean clearConversation(String username) {
		getConversation(username).clear();
		return true;
	}

	public EMMessage getMessage(String msgId) {
		for (EMConversation c : getAllConversations().values()) {
			EMMessage m = c.getMessage(msgId);
			if (m != null)
				return m;
		}
		return null;
	}

	public int getUnreadMsgsCount() {
		int n = 0;
		for (EMConversation c : getAllConversations().values())
			n += c.getUnreadMsgCount();
		return n;
	}

	/** Sends from the message's sender to its receipt; status and callback come off the UI thread. */
	public void sendMessage(EMMessage msg, EMCallBack cb) {
		msg.status = EMMessage.Status.INPROGRESS;
		EMConversation own = conversation(msg.from, msg.to);
		if (own.getMessage(msg.msgId) == null)
			own.addMessage(msg);
		new Thread(() -> {
			boolean ok = msg.to != null && (!(msg.body instanceof FileMessageBody f) || new File(f.localUrl).exists());
			if (ok && msg.body instanceof FileMessageBody f)
				f.remoteUrl = f.localUrl;
			msg.status = ok ? EMMessage.Status.SUCCESS : EMMessage.Status.FAIL;
			if (ok)
				main.post(() -> deliver(msg));
			if (cb != null && ok)
				cb.onSuccess();
			else if (cb != null)
				cb.onError(-1, "send failed");
		}).start();
	}

	private void deliver(EMMessage msg) {
		conversation(msg.to, msg.from).addMessage(msg.received());
		msg.isDelivered = true;
		broadcast(msg.to, getNewMessageBroadcastAction(), msg.from, msg.msgId);
		if (resumed <= 0 && msg.to.equals(getCurrentUser()))
			notifyNewMessage(getMessage(msg.msgId));
		broadcast(msg.from, getDeliveryAckMessageBroadcastAction(), msg.to, msg.msgId);
	}

	/** Tells the sender that the signed-in account has read the message. */
	public void ackMessageRead(String from, String msgId) throws EaseMobException {
		String me = getCurrentUser();
		EMMessage m = conversation(from, me).getMessage(msgId);
		if (m == null)
			throw new EaseMobException("no message " + msgId);
		m.isAcked = true;
		main.post(() -> broadcast(from, getAckMessageBroadcastAction(), me, msgId));
	}

	public void setMessageListened(EMMessage m) {
		m.listened = true;
	}

	/** Attachments stay in their local files: a message is complete when its file is there. */
	public void asyncFetchMessage(EMMessage m) {
		m.status = !(m.body instanceof FileMessageBody f) || new File(f.localUrl).exists() ? EMMessage.Status.SUCCESS : EMMessage.Status.FAIL;
	}

	private void broadcast(String account, String action, String from, String msgId) {
		if (!account.equals(getCurrentUser()))
			return;
		Intent i = new Intent(action).setPackage(context.getPackageName()).putExtra("msgid", msgId).putExtra("from", from);
		if (inited)
			context.sendOrderedBroadcast(i, null);
		else
			pending.add(i);
	}

	void appInited() {
		inited = true;
		for (Intent i : pending)
			context.sendOrderedBroadcast(i, null);
		pending.clear();
	}

	private void notifyNewMessage(EMMessage m) {
		OnMessageNotifyListener l = options.notifyListener;
		OnNotificationClickListener c = options.clickListener;
		if (m == null || l == null || c == null)
			return;
		int users = 0;
		for (EMConversation cv : getAllConversations().values())
			users += cv.getUnreadMsgCount() > 0 ? 1 : 0;
		NotificationManager nm = context.getSystemService(NotificationManager.class);
		nm.createNotificationChannel(new NotificationChannel("chat", "chat", NotificationManager.IMPORTANCE_DEFAULT));
		Intent tap = c.onNotificationClick(m).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		nm.notify(NOTIFY_ID, new Notification.Builder(context, "chat").setAutoCancel(true).setSmallIcon(l.onSetSmallIcon(m))
				.setContentTitle(l.onSetNotificationTitle(m)).setTicker(l.onNewMessageNotify(m))
				.setContentText(l.onLatestMessageNotify(m, users, getUnreadMsgsCount()))
				.setContentIntent(PendingIntent.getActivity(context, 0, tap, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
				.build());
	}

	/** The app is in the foreground: the chat notification goes. */
	public void activityResumed() {
		context.getSystemService(NotificationManager.class).cancel(NOTIFY_ID);
	}

	public void addConnectionListener(EMConnectionListener l) {
		listeners.add(l);
	}

	public void removeConnectionListener(EMConnectionListener l) {
		listeners.remove(l);
	}

	public EMChatOptions getChatOptions() {
		return options;
	}

	public String getNewMessageBroadcastAction() {
		return "easemob.newmsg." + context.getPackageName();
	}

	public String getAckMessageBroadcastAction() {
		return "easemob.ackmsg." + context.getPackageName();
	}

	public String getDeliveryAckMessageBroadcastAction() {
		return "easemob.deliverymsg." + context.getPackageName();
	}

	public String getCmdMessageBroadcastAction() {
		return "easemob.cmdmsg." + context.getPackageName();
	}
}
