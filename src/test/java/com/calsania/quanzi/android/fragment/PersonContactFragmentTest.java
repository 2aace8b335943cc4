/*
 * Tests for the contacts tab, the third pager page. TestSupport.contacts seeds phone-book entries
 * as name and number pairs before the screen opens. The fragment matches these entries against the
 * backend and lists them under two headers: contacts who use the app, with a follow button, and
 * contacts who don't, with a button that starts an SMS invitation. The second test covers an empty
 * phone book, a failed lookup with the route removed, and a retry that lists each contact only
 * once.
 */
package com.calsania.quanzi.android.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.TestSupport;
import com.calsania.quanzi.android.activity.PersonDataIndexActivity;
import com.calsania.quanzi.android.activity.other.OtherHomePageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Map;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class PersonContactFragmentTest {
	/**
	 * Contacts are seeded before the activity is built, so they are in place when the fragment
	 * loads them.
	 */
	private static View open(String user, Object[]... contacts) {
		TestSupport.contacts(contacts);
		TestSupport.login(user);
		PersonDataIndexActivity a = Robolectric.buildActivity(PersonDataIndexActivity.class).setup().get();
		a.findViewById(R.id.index_contact_tab).performClick();
		return ((android.support.v4.app.FragmentPagerAdapter) ((ViewPager) a.findViewById(R.id.index_pager)).getAdapter()).getItem(2).getView();
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/**
	 * Reads the user's registered number from the backend's users table.
	 */
	private static String phone(String id) {
		return (String) TestSupport.backend().find("users", "id", id).get("phone");
	}

	@Test
	public void contactsSplitIntoMembersToFollowAndOthersToInvite() {
		Backend b = TestSupport.backend();
		String me = TestSupport.newUser("通讯录主人"), friend = TestSupport.newUser("通讯录好友");
		String p = phone(friend);
		// The friend's number has a space after the third digit and must still match. Of the four
		// entries, the one starting with 0 ends up in neither group: 2 + 1 = 3 listed.
		View tab = open(me, new Object[] {"好友", p.substring(0, 3) + " " + p.substring(3)}, new Object[] {"自己", phone(me)},
				new Object[] {"路人", "15899990001"}, new Object[] {"座机", "09318888888"});
		ListView list = (ListView) tab.findViewById(R.id.group_list);
		TestSupport.waitFor(() -> list.getVisibility() == View.VISIBLE);
		// Item 0 is the members header; it counts the friend and the user's own number. After the
		// header and two member rows, the second header sits at item 3.
		assertEquals("已加入应用的联系人(2)", list.getAdapter().getItem(0));
		assertEquals("未加入应用的联系人(1)", list.getAdapter().getItem(3));

		TestSupport.idleFor(100);
		View f = TestSupport.row(list, R.id.contact_name_view, "通讯录好友");
		// For a member, the phone field shows the phone-book name, while the name field shows the
		// app nickname.
		assertEquals("好友", text(f, R.id.contact_phone_view));
		TextView follow = (TextView) f.findViewById(R.id.contact_action_follow_button);
		assertEquals("关注", follow.getText().toString());
		follow.performClick();
		TestSupport.waitFor(() -> "已关注".equals(follow.getText().toString()));
		assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
		// A follow is stored as a row whose initiative is the follower and whose passive is the
		// followed user.
		assertTrue(b.table("follows").stream().anyMatch(r -> me.equals(r.get("initiative")) && friend.equals(r.get("passive"))));
		follow.performClick();
		TestSupport.waitFor(() -> "关注".equals(follow.getText().toString()));
		assertEquals("取消关注成功", ShadowToast.getTextOfLatestToast());
		// Followed meanwhile elsewhere: 非法操作 just flips the button.
		synchronized (b) {
			b.table("follows").add(new java.util.HashMap<>(Map.of("initiative", me, "passive", friend)));
		}
		// The button still reads "关注", so the click sends a follow. The row already exists, and
		// the button ends up as "已关注". The latest toast stays the earlier "取消关注成功", so no new
		// toast is shown.
		follow.performClick();
		TestSupport.waitFor(() -> "已关注".equals(follow.getText().toString()));
		assertEquals("取消关注成功", ShadowToast.getTextOfLatestToast());

		TestSupport.row(list, R.id.contact_name_view, "通讯录主人").findViewById(R.id.contact_action_follow_button).performClick();
		// The user's own row refuses to follow and only shows a toast.
		assertEquals("不能关注自己哦", ShadowToast.getTextOfLatestToast());

		f.findViewById(R.id.contact_avatar_view).performClick();
		// The profile screen is started through the application, so it is read from the
		// application's queue rather than the activity's.
		Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(OtherHomePageActivity.class.getName(), home.getComponent().getClassName());
		assertEquals(friend, home.getStringExtra("userId"));

		View other = TestSupport.row(list, R.id.contact_name_view, "路人");
		assertEquals("15899990001", text(other, R.id.contact_phone_view));
		// For a contact who is not a member, the button starts an SMS intent. Its address is the
		// contact's number and its body begins with the user's nickname.
		other.findViewById(R.id.contact_action_follow_button).performClick();
		Intent sms = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("15899990001", sms.getStringExtra("address"));
		assertTrue(sms.getStringExtra("sms_body").startsWith("我是通讯录主人，"));
	}

	@Test
	public void anEmptyPhoneBookOrAFailedLookupShowsTheErrorAndRetryLoadsOnce() {
		Backend b = TestSupport.backend();
		View tab = open(TestSupport.newUser("空通讯录"));
		TestSupport.waitFor(() -> tab.findViewById(R.id.load_error_layout).getVisibility() == View.VISIBLE);
		// An empty phone book shows the error view with this message.
		assertEquals("获取联系人失败！", text(tab, R.id.load_error_info));

		TestSupport.contacts(new Object[] {"路人", "15899990002"});
		Backend.Route route = b.routes.remove("/userlist/findbycontact");
		try {
			// With the lookup route gone, the retry fails and the message shows an error return
			// code instead.
			tab.findViewById(R.id.load_error_retry_view).performClick();
			TestSupport.waitFor(() -> text(tab, R.id.load_error_info).startsWith("错误返回码"));
		} finally {
			b.routes.put("/userlist/findbycontact", route);
		}
		TestSupport.contacts(new Object[] {"路人", "15899990002"});
		tab.findViewById(R.id.load_error_retry_view).performClick();
		ListView list = (ListView) tab.findViewById(R.id.group_list);
		TestSupport.waitFor(() -> list.getVisibility() == View.VISIBLE);
		// No contacts use the app, so the members header reads (0). The single other contact
		// follows the second header.
		assertEquals(Arrays.asList("已加入应用的联系人(0)", "未加入应用的联系人(1)"), Arrays.asList(list.getAdapter().getItem(0), list.getAdapter().getItem(1)));
		// Two headers plus one row: the retries did not add the contact twice.
		assertEquals(3, list.getAdapter().getCount());
	}
}
