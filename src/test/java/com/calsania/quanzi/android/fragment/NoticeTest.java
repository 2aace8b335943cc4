/*
 * Robolectric tests of the notice tab on the main screen. The notice helper writes notice rows
 * straight into the backend's "messages" table. The notices helper opens PersonDataIndexActivity's
 * notice list, and the tests then check what a row shows, which rows get marked delivered, how the
 * list pages and which screen a tap opens. The last test builds the notice through the app
 * instead: the host invites a guest in InviationActivity, and the test reads the result from the
 * guest's list.
 */
package com.calsania.quanzi.android.fragment;

import static com.calsania.quanzi.android.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.TestSupport;
import com.calsania.quanzi.android.activity.CircleDataIndexActivity;
import com.calsania.quanzi.android.activity.PersonDataIndexActivity;
import com.calsania.quanzi.android.activity.circle.InviationActivity;
import com.calsania.quanzi.android.database.MessageDao;
import com.calsania.quanzi.android.entity.vo.UserDetailVO;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NoticeTest {
	final Application app = RuntimeEnvironment.getApplication();

	/** A notice the server holds for a user, as other paths store them. */
	static Map<String, Object> notice(int type, String to, String otherId, String quote, long time) {
		// A LinkedHashMap keeps the keys in the listed order. The content is "回复" plus otherId, so
		// a notice for "p9" reads "回复p9". The sender is always "2" with the nickname "阿美", and
		// state starts at 0.
		Map<String, Object> n = new LinkedHashMap<>();
		for (Object[] f : new Object[][] { { "id", TestSupport.backend().newId() }, { "type", (long) type }, { "content", "回复" + otherId },
				{ "garreZaContent", quote }, { "time", time }, { "otherId", otherId }, { "from_id", "2" }, { "from_nickName", "阿美" },
				{ "from_headImg", null }, { "to_id", to }, { "state", 0L } })
			n.put((String) f[0], f[1]);
		// Takes the backend object as its lock, the same lock the other tests in this package take
		// before they write to a table.
		synchronized (TestSupport.backend()) {
			TestSupport.backend().table("messages").add(n);
		}
		// The caller gets back the same map object that went into the table. Any key the backend
		// later sets on that row, such as "delivered", can therefore be checked on the returned
		// map.
		return n;
	}

	/** Opens the notice tab of the main screen and returns its list once it holds n rows. */
	static ListView notices(PersonDataIndexActivity index, int n) {
		index.findViewById(R.id.index_message_tab).performClick();
		index.findViewById(R.id.message_tab_button).performClick();
		ListView list = (ListView) index.findViewById(R.id.message_list).findViewById(android.R.id.list);
		// The adapter counts one item more than the n notices, and child 0 is not a notice row.
		// Callers read the first notice from child 1.
		waitFor(() -> list.getAdapter().getCount() == n + 1 && list.getChildCount() > 1);
		return list;
	}

	@Test
	public void noticesAreFetchedStoredConfirmedPagedAndOpenedByType() {
		// Eleven type-2 notices get times 1000 to 1010. The invitation gets time 5000, so it is
		// the newest and should sort to the top.
		String me = TestSupport.newUser("收件人");
		for (int i = 0; i < 11; i++)
			notice(2, me, "p" + i, "圈说" + i, 1000 + i);
		Map<String, Object> invite = notice(3, me, "c1", "爬山群", 5000);
		TestSupport.signIn(app, me);
		PersonDataIndexActivity index = Robolectric.buildActivity(PersonDataIndexActivity.class).setup().get();
		// Twelve notices are stored, but the first page shows ten.
		ListView list = notices(index, 10);
		// All twelve are stored and confirmed; ten show, newest first.
		waitFor(() -> TestSupport.backend().table("messages").stream().filter(n -> me.equals(n.get("to_id"))).allMatch(n -> Boolean.TRUE.equals(n.get("delivered"))));
		// This is the type-3 invitation. Its content line shows the fixed invitation text rather
		// than the stored content, its quote shows garreZaContent, and its nickname shows
		// from_nickName.
		View row = list.getChildAt(1);
		assertEquals("邀请你加入圈子", ((TextView) row.findViewById(R.id.content)).getText().toString());
		assertEquals("爬山群", ((TextView) row.findViewById(R.id.quote)).getText().toString());
		assertEquals("阿美", ((TextView) row.findViewById(R.id.nickname)).getText().toString());
		assertEquals(View.VISIBLE, row.findViewById(R.id.iv_msg_unread).getVisibility());
		// The first pull brings in the two remaining notices, so the count goes from 11 to 13
		// (twelve notices plus the extra item).
		TestSupport.pull(index.findViewById(R.id.message_list), true);
		waitFor(() -> list.getAdapter().getCount() == 13);
		TestSupport.pull(index.findViewById(R.id.message_list), true);
		// Gives the second pull 500 ms to finish. The count stays at 13 because no page is left.
		TestSupport.idleFor(500);
		assertEquals(13, list.getAdapter().getCount());

		// Scrolls back to the top so that child 1 is again the newest row, the invitation.
		list.setSelection(0);
		TestSupport.idleFor(100);
		list.performItemClick(list.getChildAt(1), 1, 1);
		Intent open = shadowOf(index).getNextStartedActivity();
		assertEquals(CircleDataIndexActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("c1", open.getStringExtra("circleId"));
		assertEquals("爬山群", open.getStringExtra("circleName"));
		// A circle opened from an invitation carries type_key 1.
		assertEquals(1, open.getIntExtra("type_key", 0));
		// Opening the invitation marked it read, so twelve unread notices become eleven.
		assertEquals(11, new MessageDao(app).countUnread(me));
		assertTrue(invite.containsKey("delivered"));
	}

	@Test
	public void aRefusedFetchStillListsStoredNoticesAndLongPressDeletesOne() {
		String me = TestSupport.newUser("被拒者");
		// A single type-1 notice whose content will read "回复p9".
		notice(1, me, "p9", "我的圈说", 2000);
		TestSupport.signIn(app, me);
		ListView list = notices(Robolectric.buildActivity(PersonDataIndexActivity.class).setup().get(), 1);
		assertEquals("回复p9", ((TextView) list.getChildAt(1).findViewById(R.id.content)).getText().toString());
		// Deleting the user row makes the next fetch for this user fail, while the notice stays in
		// the app's local store.
		TestSupport.backend().table("users").removeIf(u -> me.equals(u.get("id")));

		PersonDataIndexActivity index = Robolectric.buildActivity(PersonDataIndexActivity.class).setup().get();
		ListView again = notices(index, 1);
		// The refused fetch raises a toast, yet notices(index, 1) has already seen the stored
		// notice listed.
		assertEquals("用户不存在", ShadowToast.getTextOfLatestToast());
		// The long press opens a popup window. Its first child is the action clicked on the next
		// line.
		again.getOnItemLongClickListener().onItemLongClick(again, again.getChildAt(1), 1, 1);
		((ViewGroup) shadowOf(app).getLatestPopupWindow().getContentView()).getChildAt(0).performClick();
		// Only the extra item is left, and with the notice deleted the unread count is zero.
		assertEquals(1, again.getAdapter().getCount());
		assertEquals(0, new MessageDao(app).countUnread(me));
	}

	@Test
	public void aCircleInvitationReachesTheInviteesNoticeList() {
		String host = TestSupport.newUser("圈主"), guest = TestSupport.newUser("受邀人");
		// Adding the guest's id to the circle name makes the name unique, so the quote check below
		// matches only this circle.
		String circle = TestSupport.newCircle(host, "读书会" + guest);
		TestSupport.signIn(app, host);
		InviationActivity inv = Robolectric.buildActivity(InviationActivity.class, new Intent(app, InviationActivity.class).putExtra("circleId", circle)).setup().get();
		ListView users = (ListView) inv.findViewById(R.id.invite_listview).findViewById(android.R.id.list);
		waitFor(() -> users.getAdapter().getCount() > 1);
		// at is raised before each read, so position 0 is never read as a user. When at reaches
		// the adapter count, a pull loads the next page before the read.
		int at = 0;
		do // The guest, a new user, may be on a later page: pull one in at the list's end.
			if (++at == users.getAdapter().getCount()) {
				// The lambda below needs an effectively final copy of at.
				int n = at;
				TestSupport.pull(inv.findViewById(R.id.invite_listview), true);
				waitFor(() -> users.getAdapter().getCount() > n);
			}
		while (!guest.equals(((UserDetailVO) users.getAdapter().getItem(at)).id));
		users.setSelection(at);
		TestSupport.idleFor(100);
		// ListView only holds views for the rows on screen, so the child index is the adapter
		// position minus the first visible position.
		TextView invite = (TextView) users.getChildAt(at - users.getFirstVisiblePosition()).findViewById(R.id.invite_button_invitation);
		invite.performClick();
		// The button text changing to "已邀请" shows that the invitation request has returned.
		waitFor(() -> "已邀请".equals(invite.getText().toString()));

		TestSupport.signIn(app, guest);
		View row = notices(Robolectric.buildActivity(PersonDataIndexActivity.class).setup().get(), 1).getChildAt(1);
		assertEquals("邀请你加入圈子", ((TextView) row.findViewById(R.id.content)).getText().toString());
		// The notice quotes the circle's name and carries the host's nickname.
		assertEquals("读书会" + guest, ((TextView) row.findViewById(R.id.quote)).getText().toString());
		assertEquals("圈主", ((TextView) row.findViewById(R.id.nickname)).getText().toString());
	}
}
