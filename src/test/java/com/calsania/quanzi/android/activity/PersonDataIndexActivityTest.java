/*
 * Exercises the home screen a signed-in user reaches: the tab bar and its pager, the unread badge,
 * the offline bar and the prompt to bind a phone. Each test builds PersonDataIndexActivity through
 * open, which signs in a freshly created user first. Then the test drives the screen with clicks
 * or broadcasts and reads back views and the intents the activity started. Broadcast receivers run
 * on the main looper, so each broadcast is followed by a short idle before anything is asserted.
 */
package com.calsania.quanzi.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsania.quanzi.android.R;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.calsania.quanzi.android.TestSupport;
import com.calsania.quanzi.android.activity.circle.HotCircleActivity;
import com.calsania.quanzi.android.activity.garreza.GarreZaPublishActivity;
import com.calsania.quanzi.android.activity.me.BindPhoneActivity1;
import com.calsania.quanzi.android.database.MessageDao;
import com.calsania.quanzi.android.entity.vo.MessageVO;
import com.calsania.quanzi.android.service.ListenNetStateService;
import com.calsania.quanzi.android.util.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PersonDataIndexActivityTest {
	/**
	 * Signs in a new user and builds the screen through setup; with phone false the session's
	 * phone is cleared first, because the bind prompt depends on that value when the screen is
	 * created.
	 */
	private static PersonDataIndexActivity open(boolean phone) {
		TestSupport.signIn(RuntimeEnvironment.getApplication(), TestSupport.newUser("主页用户"));
		if (!phone) {
			new UserSession(RuntimeEnvironment.getApplication()).setPhone(null);
		}
		return Robolectric.buildActivity(PersonDataIndexActivity.class).setup().get();
	}

	/**
	 * Returns the resource id the image view's drawable was built from, so a tab icon can be
	 * compared with its highlight drawable.
	 */
	private static int icon(View v) {
		return shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId();
	}

	/**
	 * Explicit intents name a component and implicit ones only an action, so this returns
	 * whichever identifies the started screen, for example the wireless settings action.
	 */
	private static String started(android.app.Activity a) {
		Intent i = shadowOf(a).getNextStartedActivity();
		return i.getComponent() == null ? i.getAction() : i.getComponent().getClassName();
	}

	@Test
	public void tabsSwitchPagesTitlesAndIconsAndThePublishTabWaitsForARunningPublish() {
		PersonDataIndexActivity a = open(true);
		ViewPager pager = (ViewPager) a.findViewById(R.id.index_pager);
		TextView title = (TextView) a.findViewById(R.id.index_title);
		int[][] tabs = {{R.id.index_message_tab, R.id.index_message_icon, R.drawable.tab_msg_highlight},
				{R.id.index_contact_tab, R.id.index_contact_icon, R.drawable.tab_contact_highlight},
				{R.id.index_me_tab, R.id.index_me_icon, R.drawable.tab_me_highlight},
				{R.id.index_circle_tab, R.id.index_circle_icon, R.drawable.tab_circle_highlight}};
		String[] titles = {"消息", "通讯录", "我", "圈子列表"};
		for (int t = 0; t < 4; t++) {
			a.findViewById(tabs[t][0]).performClick();
			// Tabs and pages are offset by one: message, contact and me open pages 1 to 3, and the
			// circle tab (t = 3) opens page (3 + 1) % 4 = 0.
			assertEquals((t + 1) % 4, pager.getCurrentItem());
			assertEquals(titles[t], title.getText().toString());
			for (int[] other : tabs) {
				// Exactly one icon, the clicked tab's, shows its highlight drawable.
				assertEquals(other == tabs[t], icon(a.findViewById(other[1])) == other[2]);
			}
			// The hot-circle entry shows only while the circle tab is selected.
			assertEquals(t == 3, a.findViewById(R.id.hot_circle).getVisibility() == View.VISIBLE);
		}
		a.findViewById(R.id.hot_circle).performClick();
		assertEquals(HotCircleActivity.class.getName(), started(a));
		a.findViewById(R.id.index_publish_tab).performClick();
		assertEquals(GarreZaPublishActivity.class.getName(), started(a));
		// While the publishing broadcast is in effect, the publish tab starts nothing and shows a
		// toast; the published broadcast lifts that again.
		a.sendBroadcast(new Intent("com.calsania.quanzi.android.garreza_publishing"));
		TestSupport.idleFor(10);
		a.findViewById(R.id.index_publish_tab).performClick();
		assertNull(shadowOf(a).getNextStartedActivity());
		assertEquals("圈说还在后台发表中呢！再等等吧！", ShadowToast.getTextOfLatestToast());
		a.sendBroadcast(new Intent("com.calsania.quanzi.android.garreza_published"));
		TestSupport.idleFor(10);
		a.findViewById(R.id.index_publish_tab).performClick();
		assertEquals(GarreZaPublishActivity.class.getName(), started(a));
	}

	@Test
	public void anUnreadChatMessageOrCircleNoticeShowsTheBadge() {
		String me = TestSupport.newUser("收信人");
		TestSupport.signIn(RuntimeEnvironment.getApplication(), me);
		// The first part keeps its own screen and badge; the second part builds a new screen for
		// another user.
		View chat = Robolectric.buildActivity(PersonDataIndexActivity.class).setup().get().findViewById(R.id.index_message_badge);
		assertEquals(View.GONE, chat.getVisibility());
		EMMessage m = EMMessage.createSendMessage(EMMessage.Type.TXT);
		m.setFrom("1");
		m.setReceipt(me);
		m.addBody(new TextMessageBody("你好"));
		// A chat message sent to the signed-in user from id 1 is enough to turn the message badge
		// visible.
		EMChatManager.getInstance().sendMessage(m, null);
		TestSupport.waitFor(() -> chat.getVisibility() == View.VISIBLE);

		PersonDataIndexActivity a = open(true);
		View badge = a.findViewById(R.id.index_message_badge);
		assertEquals(View.GONE, badge.getVisibility());
		MessageVO notice = new MessageVO();
		notice.type = 2;
		notice.from_id = "1";
		notice.to_id = new UserSession(a).getUserId();
		notice.otherId = "p1";
		notice.content = "赞了你的圈说";
		notice.time = System.currentTimeMillis();
		// A saved type 2 message only reaches the badge after the new-message broadcast, which
		// tells the screen to look again.
		new MessageDao(a).saveMessage(notice);
		a.sendBroadcast(new Intent("com.calsania.quanzi.android.NEW_MESSAGE_ACTION"));
		TestSupport.idleFor(10);
		assertEquals(View.VISIBLE, badge.getVisibility());
	}

	@Test
	public void goingOfflineShowsTheBarThatOpensTheWirelessSettings() {
		PersonDataIndexActivity a = open(true);
		Application app = RuntimeEnvironment.getApplication();
		// Opening the home screen starts ListenNetStateService; the test creates the service from
		// the captured intent so the network change has something to react to.
		Intent service = shadowOf(app).getNextStartedService();
		assertEquals(ListenNetStateService.class.getName(), service.getComponent().getClassName());
		Robolectric.buildService(ListenNetStateService.class, service).create();
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(ConnectivityManager.class);
		// The online network info is kept so the test can restore it afterwards.
		NetworkInfo online = cm.getActiveNetworkInfo();
		View bar = a.findViewById(R.id.activity_menu);
		// A null active network counts as offline, which shows the bar after the connectivity
		// broadcast.
		shadowOf(cm).setActiveNetworkInfo(null);
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		TestSupport.idleFor(10);
		assertEquals(View.VISIBLE, bar.getVisibility());
		bar.performClick();
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS, started(a));
		shadowOf(cm).setActiveNetworkInfo(online);
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		TestSupport.idleFor(10);
		assertEquals(View.GONE, bar.getVisibility());
	}

	@Test
	public void aSessionWithoutPhoneIsAskedToBindOne() {
		open(true);
		// A session that has a phone gets no dialog; this relies on no earlier dialog in the same
		// test.
		assertNull(ShadowDialog.getLatestDialog());
		PersonDataIndexActivity a = open(false);
		Dialog prompt = ShadowDialog.getLatestDialog();
		assertTrue(prompt.isShowing());
		assertEquals("为了您的账户安全，请及时绑定手机！", ((TextView) prompt.findViewById(R.id.title)).getText().toString());
		prompt.findViewById(R.id.confirm).performClick();
		// Confirming closes the prompt and opens the phone binding screen.
		assertFalse(prompt.isShowing());
		assertEquals(BindPhoneActivity1.class.getName(), started(a));
	}
}
