/*
 * Checks that a disconnect error from the chat service, reported while the home screen runs, ends
 * in a full logout. The helper signs in a fresh user, opens PersonDataIndexActivity, and passes
 * the error to a ConnectionStatusListener. It then confirms the alert and checks every place a
 * session lives: UserSession, the user_id preferences, the chat manager's current user, and both
 * share platforms. Each call of the helper builds its own user and home screen, so one test can
 * run both error codes in a row.
 */
package com.calsania.quanzi.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.calsania.quanzi.android.TestSupport;
import com.calsania.quanzi.android.util.UserSession;
import com.easemob.chat.EMChatManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

@RunWith(RobolectricTestRunner.class)
public class ForcedLogoutTest {
	/** The chat service reports the error while the home screen runs; confirming the notice logs out. */
	private static void forcedLogout(int error, String notice) {
		String id = TestSupport.newUser("下线");
		TestSupport.signIn(org.robolectric.RuntimeEnvironment.getApplication(), id);
		PersonDataIndexActivity home = Robolectric.buildActivity(PersonDataIndexActivity.class).setup().get();
		// Both share platforms are called once before the disconnect, so the final isValid check
		// shows the state left after logout.
		new QQ(home).showUser(null);
		new Wechat(home).showUser(null);
		new ConnectionStatusListener(home).onDisconnected(error);
		// The alert is shown asynchronously, so the test waits until one exists and is showing
		// before reading its message.
		TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(notice, shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestSupport.waitFor(home::isFinishing);
		assertNull(new UserSession(home).getUserId());
		// Logout leaves an empty string under id rather than removing the key; with no key at all,
		// getString would return the null default and the assertion would fail.
		assertEquals("", home.getSharedPreferences("user_id", 0).getString("id", null));
		assertEquals("", EMChatManager.getInstance().getCurrentUser());
		assertFalse(new QQ(home).isValid() || new Wechat(home).isValid());
		// After logout the home screen finishes and hands over to the visitor screen.
		assertEquals(VisitorIndexActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void loggedInElsewhereOrRemovedUserIsLoggedOut() {
		forcedLogout(-1014, "同一帐号已在其他设备登录");
		forcedLogout(-1023, "此用户已被移除");
	}
}
