/*
 * Tests for the app's handling of JPush custom messages. The push helper broadcasts
 * ACTION_MESSAGE_RECEIVED with the notice type as title, the text as message and the notice as
 * JSON extras. The test then checks the notice stored in MessageDao and the notification posted
 * for it, and follows a tap on its content intent to the screen opened. It also covers dropping
 * notices addressed to other users, the red-packet and unknown types, and turning notifications
 * off in NotificationPrefs. Every notification is posted under id 1, so each new one replaces the
 * last.
 */
package com.calsania.quanzi.android.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.calsania.quanzi.android.TestSupport;
import com.calsania.quanzi.android.activity.me.MyGarrezaInfoActivity;
import com.calsania.quanzi.android.database.MessageDao;
import com.calsania.quanzi.android.util.NotificationPrefs;
import com.calsania.quanzi.android.util.NotificationSettings;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
	final Application app = RuntimeEnvironment.getApplication();
	final NotificationManager nm = app.getSystemService(NotificationManager.class);

	/** What the push service hands the app: a custom message with the notice as its extras. */
	void push(String type, String text, String to, String otherId) {
		// setPackage keeps the broadcast inside the app. The id and time are always 7 and 1. A
		// null recipient yields the JSON literal null: to = "u1" gives "to_id":"u1", and to = null
		// gives "to_id":null.
		app.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).setPackage(app.getPackageName())
				.putExtra(JPushInterface.EXTRA_TITLE, type).putExtra(JPushInterface.EXTRA_MESSAGE, text)
				.putExtra(JPushInterface.EXTRA_EXTRA, "{\"id\":7,\"type\":" + type + ",\"from_id\":\"2\",\"from_nickName\":\"阿美\",\"to_id\":"
						+ (to == null ? null : "\"" + to + "\"") + ",\"otherId\":\"" + otherId + "\",\"time\":1,\"state\":0}"));
		// Lets the receiver run before the caller checks what it stored or showed.
		TestSupport.idleFor(100);
	}

	@Test
	public void pushedNoticesAreStoredAndNotifiedByTheSettingAndATapOpensTheirScreen() throws Exception {
		String me = TestSupport.newUser("推送接收者");
		TestSupport.signIn(app, me);
		MessageDao dao = new MessageDao(app);
		push("2", "阿美赞了你的圈说", me, "post1");
		assertEquals(1, dao.countUnread(me));
		Notification n = shadowOf(nm).getAllNotifications().get(0);
		// A type-2 notice is shown with the title "赞".
		assertEquals("赞", n.extras.getString(Notification.EXTRA_TITLE));
		// The tap opens MyGarrezaInfoActivity with the notice's otherId as garrezaId, and it marks
		// the notice read, so the unread count drops from 1 to 0.
		n.contentIntent.send();
		TestSupport.idleFor(100);
		Intent open = shadowOf(app).getNextStartedActivity();
		assertEquals(MyGarrezaInfoActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("post1", open.getStringExtra("garrezaId"));
		assertEquals(0, dao.countUnread(me));

		// Another user's notice is dropped; a red packet is kept whoever it names and replaces the shown notice.
		push("1", "回复别人", "someone-else", "post2");
		// Notification 1 still shows the earlier "赞", so the notice for the other user posted
		// nothing.
		assertEquals("赞", shadowOf(nm).getNotification(1).extras.getString(Notification.EXTRA_TITLE));
		push("4", "送你一个红包", null, "r1");
		// There is still only one notification, now the red packet under id 1.
		assertEquals(1, shadowOf(nm).size());
		assertEquals("收到一个红包", shadowOf(nm).getNotification(1).extras.getString(Notification.EXTRA_TITLE));
		// A type the app does not know is a system notice, shown with its text.
		push("9", "系统维护", me, "x");
		assertEquals("系统维护", shadowOf(nm).getNotification(1).extras.getCharSequence(Notification.EXTRA_TEXT).toString());

		// With notifications off the notice is stored but not shown.
		NotificationSettings off = new NotificationPrefs(app).load();
		off.notification = false;
		new NotificationPrefs(app).save(off);
		try {
			push("3", "邀请你加入爬山群", me, "c9");
			// Id 1 still carries the type-9 notice's title, so the invitation was not shown.
			assertEquals("系统通知", shadowOf(nm).getNotification(1).extras.getString(Notification.EXTRA_TITLE));
			assertEquals(2, dao.countUnread(me));
		} finally {
			off.notification = true;
			new NotificationPrefs(app).save(off);
		}
		// None of the pushes since the tap started a screen.
		assertNull(shadowOf(app).getNextStartedActivity());

		// Two notices in a row: a tap on the one shown opens the newer post.
		push("2", "阿美又赞了你", me, "post3");
		push("2", "阿美再赞了你", me, "post4");
		// Both notices went to id 1, so the one shown is the second, for post4.
		shadowOf(nm).getNotification(1).contentIntent.send();
		TestSupport.idleFor(100);
		assertEquals("post4", shadowOf(app).getNextStartedActivity().getStringExtra("garrezaId"));
	}
}
