/*
 * Tests the settings screen and the screens behind its rows. It covers reaching settings from the
 * ME tab, the message-reminder switches and their saved preferences, feedback checks and storage,
 * clearing cached chat messages, the update check, and logout. The helpers open settings from a
 * home activity, click a row and return the class of the activity it started, and read a
 * TextView's text by id. login comes from WalletTest. The update test supplies its result through
 * system properties and clears them in finally, so later tests see the up-to-date case.
 */
package com.calsania.quanzi.android.activity.setting;

import static com.calsania.quanzi.android.activity.wallet.WalletTest.login;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.*;

import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.TestSupport;
import com.calsania.quanzi.android.activity.*;
import com.calsania.quanzi.android.activity.me.ChangePassActivity1;
import com.calsania.quanzi.android.database.MessageDao;
import com.calsania.quanzi.android.entity.vo.MessageVO;
import com.calsania.quanzi.android.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.util.Map;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	/**
	 * Both clicks act on the same home activity: first the ME tab, then its settings row. The
	 * activity that starts next is returned as a SettingActivity.
	 */
	static SettingActivity fromMeTab(PersonDataIndexActivity home) {
		home.findViewById(R.id.index_me_tab).performClick();
		home.findViewById(R.id.setting_layout).performClick();
		return (SettingActivity) TestSupport.next(home);
	}

	/**
	 * Returns only the class of the started activity, which is enough to check where a row leads.
	 */
	static Class<?> opened(Activity from, int row) {
		from.findViewById(row).performClick();
		return TestSupport.next(from).getClass();
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	@Test
	public void settingsRowsOpenTheirScreensAndAboutShowsTheVersion() {
		TestSupport.backend();
		login("1", "13800000001");
		SettingActivity settings = fromMeTab(Robolectric.buildActivity(PersonDataIndexActivity.class).setup().get());
		assertEquals(FeedbackActivity.class, opened(settings, R.id.list_item_feedback));
		assertEquals(ChangePassActivity1.class, opened(settings, R.id.list_item_change_pass));
		assertEquals(MessageRemindSettingActivity.class, opened(settings, R.id.list_item_message_remind));
		settings.findViewById(R.id.list_item_about_circle).performClick();
		Activity about = TestSupport.next(settings);
		// The about screen's version label is read through its window's decor view.
		assertEquals("圈子:V1.0", text(about.getWindow().getDecorView(), R.id.circle_version));
		settings.findViewById(R.id.back).performClick();
		assertTrue(settings.isFinishing());
	}

	@Test
	public void reminderMasterSwitchTurnsSoundAndVibrateOffAndIsKept() {
		// Default NotificationSettings are saved first, so the screen opens with the master switch
		// and sound checked no matter what earlier tests stored.
		new NotificationPrefs(RuntimeEnvironment.getApplication()).save(new NotificationSettings());
		ActivityController<MessageRemindSettingActivity> c = Robolectric.buildActivity(MessageRemindSettingActivity.class).setup();
		MessageRemindSettingActivity remind = c.get();
		CheckBox master = remind.findViewById(R.id.messageremind_setting_first_row);
		CheckBox sound = remind.findViewById(R.id.messageremind_checkbox_first_row);
		assertTrue(master.isChecked() && sound.isChecked());
		master.performClick();
		// Turning the master off both unchecks and disables the sound box, and hides the fourth
		// detail row.
		assertFalse(sound.isChecked() || sound.isEnabled());
		assertEquals(View.GONE, remind.findViewById(R.id.messageremind_detail_row_four).getVisibility());
		// The controller is taken through pause, stop and destroy before the preferences are read,
		// so by then the off state must be saved for notification and vibrate.
		c.pause().stop().destroy();
		assertFalse(new NotificationPrefs(remind).load().notification);
		assertFalse(new NotificationPrefs(remind).load().vibrate);
		// A fresh activity reads the saved state back with the master unchecked. Turning it on
		// again re-enables the second-row box.
		remind = Robolectric.buildActivity(MessageRemindSettingActivity.class).setup().get();
		master = remind.findViewById(R.id.messageremind_setting_first_row);
		assertFalse(master.isChecked());
		master.performClick();
		assertTrue(((CheckBox) remind.findViewById(R.id.messageremind_checkbox_second_row)).isEnabled());
		// Defaults are saved again so that other tests start with reminders on.
		new NotificationPrefs(remind).save(new NotificationSettings());
	}

	@Test
	public void feedbackRefusesEmptyTextAndStoresTheSentOne() {
		Backend b = TestSupport.backend();
		login("2", "13800000002");
		FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
		EditText content = feedback.findViewById(R.id.feedback_context_edit);
		View submit = feedback.findViewById(R.id.feedback_submit_button);
		int before = b.table("feedbacks").size();
		// An empty field toasts at once. Whitespace only gives a second toast with the same text,
		// so the wait is on the toast count reaching 2 rather than on the text.
		submit.performClick();
		assertEquals("内容不可为空", ShadowToast.getTextOfLatestToast());
		content.setText("   ");
		submit.performClick();
		TestSupport.waitFor(() -> ShadowToast.shownToastCount() == 2);
		assertEquals("内容不可为空", ShadowToast.getTextOfLatestToast());
		assertFalse(feedback.isFinishing());
		// Surrounding spaces are trimmed before storing. The row is read at the table's size from
		// before the submission, so it is exactly the row this tap added.
		content.setText("  希望能发语音  ");
		submit.performClick();
		TestSupport.waitFor(feedback::isFinishing);
		assertEquals("提交成功,我们会因为你的反馈而做的更好", ShadowToast.getTextOfLatestToast());
		Map<String, Object> row = b.table("feedbacks").get(before);
		assertEquals("希望能发语音", row.get("content"));
		// userId must be the logged-in id, 2.
		assertEquals("2", row.get("userId"));
	}

	@Test
	public void clearCacheDeletesLocalMessagesAndTellsTheReceivers() {
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		MessageVO m = new MessageVO();
		m.type = 1;
		m.content = "在吗";
		m.otherId = "2";
		m.time = 1L;
		// One message row is saved first, so clearing must bring the count from 1 to 0.
		new MessageDao(settings).saveMessage(m);
		settings.findViewById(R.id.list_item_clear_cache).performClick();
		assertEquals("清除成功！", ShadowToast.getTextOfLatestToast());
		// try-with-resources closes the cursor even if the assertion fails.
		try (Cursor c = new MessageDao(settings).getReadableDb().rawQuery("select count(*) from message", null)) {
			c.moveToFirst();
			assertEquals(0, c.getInt(0));
		}
		// The first broadcast the application sent must carry the message-remind action with flag
		// clear.
		Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
		assertEquals("com.garreza.p2p.MESSAGE_REMIND_ACTION", sent.getAction());
		assertEquals("clear", sent.getStringExtra("flag"));
	}

	@Test
	public void updateCheckSaysUpToDateOrOffersTheNewerVersion() {
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		View update = settings.findViewById(R.id.list_item_update);
		update.performClick();
		TestSupport.idleFor(10);
		// With no kirin properties set, the check reports the current version, 1.0.
		assertEquals("已经是最新版本了-v 1.0", ShadowToast.getTextOfLatestToast());
		// A newest version of 1.2 against the current 1.0, with notes and a URL, makes the check
		// show the update dialog instead of the toast.
		System.setProperty("kirin.newest.version", "1.2");
		System.setProperty("kirin.update.notes", "修复问题");
		System.setProperty("kirin.update.url", "http://127.0.0.1/app.apk");
		try {
			update.performClick();
			TestSupport.idleFor(10);
			Dialog dialog = ShadowDialog.getLatestDialog();
			View v = dialog.getWindow().getDecorView();
			assertEquals("当前版本:1.0", text(v, R.id.dialog_update_current_version));
			assertEquals("最新版本:1.2", text(v, R.id.dialog_update_newestversion));
			assertEquals("更新内容:\n修复问题", text(v, R.id.dialog_update_content));
			// Confirm starts an ACTION_VIEW intent on the update URL and dismisses the dialog.
			v.findViewById(R.id.dialog_update_confirm).performClick();
			Intent view = shadowOf(settings).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, view.getAction());
			assertEquals("http://127.0.0.1/app.apk", view.getDataString());
			assertFalse(dialog.isShowing());
		} finally {
			System.clearProperty("kirin.newest.version");
			System.clearProperty("kirin.update.notes");
			System.clearProperty("kirin.update.url");
		}
	}

	@Test
	public void logoutAsksFirstThenClearsTheSessionAndShowsTheVisitorScreen() {
		TestSupport.backend();
		login("3", "13800000003");
		PersonDataIndexActivity home = Robolectric.buildActivity(PersonDataIndexActivity.class).setup().get();
		SettingActivity settings = fromMeTab(home);
		settings.findViewById(R.id.list_item_logout).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Cancel keeps the session. Confirm is then pressed on the dialog captured before the
		// second logout click, so that second click is expected to show the same Dialog object.
		dialog.findViewById(R.id.logout_confirm_dialog_cancel).performClick();
		assertNotNull(new UserSession(settings).getUserId());
		settings.findViewById(R.id.list_item_logout).performClick();
		dialog.findViewById(R.id.logout_confirm_dialog_confirm).performClick();
		assertNull(new UserSession(settings).getUserId());
		// Confirming logout finishes both settings and the home screen, and the next started
		// activity is the visitor screen.
		assertTrue(settings.isFinishing() && home.isFinishing());
		assertTrue(TestSupport.next(settings) instanceof VisitorIndexActivity);
	}
}
