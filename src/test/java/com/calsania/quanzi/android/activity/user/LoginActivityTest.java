/*
 * Tests signing in from the visitor screen by phone and password, the checks on that input, and
 * the QQ button. For a new QQ account the button first requires binding a phone; once bound, the
 * same account signs in directly. openLogin clears the session, starts the visitor screen and
 * steps to the activity its login button starts. login types the phone and password and taps the
 * button. click, type, toast, started and dialogView come from BindPhoneActivityTest; LosePassTest
 * reuses openLogin and PASS.
 */
package com.calsania.quanzi.android.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static com.calsania.quanzi.android.activity.me.BindPhoneActivityTest.click;
import static com.calsania.quanzi.android.activity.me.BindPhoneActivityTest.dialogView;
import static com.calsania.quanzi.android.activity.me.BindPhoneActivityTest.started;
import static com.calsania.quanzi.android.activity.me.BindPhoneActivityTest.toast;
import static com.calsania.quanzi.android.activity.me.BindPhoneActivityTest.type;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.InputType;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.TestSupport;
import com.calsania.quanzi.android.activity.PersonDataIndexActivity;
import com.calsania.quanzi.android.activity.VisitorIndexActivity;
import com.calsania.quanzi.android.activity.me.BindPhoneActivityTest;
import com.calsania.quanzi.android.util.UserSession;
import com.easemob.chat.EMChatManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
	/**
	 * Users created with this pass sign in by typing 12345678.
	 */
	static final String PASS = "25D55AD283AA400AF464C76D713C07AD"; // MD5 of "12345678"

	/** Starts without a session, as a visitor, and opens the login screen. */
	static ActivityController<? extends Activity> openLogin() {
		TestSupport.backend();
		// logout2 empties the session so that the visitor screen, not the signed-in home, is the
		// one started.
		new UserSession(RuntimeEnvironment.getApplication()).logout2();
		ActivityController<VisitorIndexActivity> visitor = Robolectric.buildActivity(VisitorIndexActivity.class).setup();
		click(visitor.get(), R.id.login_button);
		// Returns the controller of the activity the login button started, so callers can keep
		// stepping from it.
		return TestSupport.step(visitor);
	}

	static void login(LoginActivity login, String phone, String pass) {
		type(login, R.id.phone_input, phone);
		type(login, R.id.password_input, pass);
		click(login, R.id.btn_login);
	}

	@Test
	public void phoneLoginSavesSessionAndSignsInToChat() {
		String id = TestSupport.newUser("测试登录", "pass", PASS);
		LoginActivity login = (LoginActivity) openLogin().get();
		// The eye, marked for the state it leads to, shows the password.
		ImageView eye = login.findViewById(R.id.btn_toggle_password);
		// While the password is hidden the eye shows open eyes. After a tap it shows closed eyes
		// and the field's input type becomes visible-password text.
		assertEquals(R.drawable.openeyes, shadowOf(eye.getDrawable()).getCreatedFromResId());
		click(login, R.id.btn_toggle_password);
		assertEquals(R.drawable.closeeyes, shadowOf(eye.getDrawable()).getCreatedFromResId());
		assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, ((TextView) login.findViewById(R.id.password_input)).getInputType());
		// The phone is read back from the created users row, because newUser chooses it.
		login(login, TestSupport.backend().find("users", "id", id).get("phone").toString(), "12345678");
		TestSupport.waitFor(login::isFinishing);
		assertEquals(PersonDataIndexActivity.class.getName(), started(login));
		assertEquals(id, new UserSession(login).getUserId());
		assertEquals("测试登录", new UserSession(login).getUserDetail().nickName);
		// Chat sign-in finishes asynchronously, so the test waits for the chat manager's current
		// user. The id is also kept in the user_id preferences under the key id.
		TestSupport.waitFor(() -> id.equals(EMChatManager.getInstance().getCurrentUser()));
		assertEquals(id, login.getSharedPreferences("user_id", 0).getString("id", null));
	}

	@Test
	public void phoneLoginRefusesEmptyPhoneShortPasswordAndWrongPassword() {
		LoginActivity login = (LoginActivity) openLogin().get();
		// An empty phone and a seven-character password are refused with toasts. An
		// eight-character wrong password reaches the password check and leaves no session and no
		// started screen.
		login(login, "", "12345678");
		assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
		login(login, "13800000002", "1234567");
		assertEquals("请输入密码，不少于8位", ShadowToast.getTextOfLatestToast());
		login(login, "13800000002", "87654321");
		toast("密码错误");
		assertNull(new UserSession(login).getUserId());
		assertNull(started(login));
	}

	@Test
	public void qqLoginOfANewAccountAsksForAPhoneThenSignsInAndLaterSignsInStraightAway() {
		// newId gives a fresh number n, so uid and phone differ per run; for example, n = 5 gives
		// qq5 and 1372 + 1000005 = 13721000005. The two sharesdk properties supply the third-party
		// account's id and the name that becomes the nickname.
		String n = TestSupport.backend().newId(), uid = "qq" + n, phone = "1372" + (1000000 + Long.parseLong(n));
		System.setProperty("sharesdk.user.id", uid);
		System.setProperty("sharesdk.user.name", "企鹅");
		ActivityController<? extends Activity> login = openLogin();
		click(login.get(), R.id.btn_logo_qq);
		TestSupport.waitFor(() -> dialogView(R.id.confirm) != null);
		assertEquals("使用第三方登录必须绑定手机号", ((TextView) dialogView(R.id.title)).getText().toString());
		// Confirming the dialog starts the phone-binding screen, which bindPhone drives with the
		// phone until it starts the home screen.
		click(null, R.id.confirm);
		TestSupport.waitFor(() -> shadowOf(login.get()).peekNextStartedActivity() != null);
		Activity page3 = BindPhoneActivityTest.bindPhone(TestSupport.step(login), phone).get();
		assertEquals(PersonDataIndexActivity.class.getName(), started(page3));
		// The new users row takes the third-party name as nickName and the bound phone. The
		// session holds its id and phone.
		Map<String, Object> user = TestSupport.backend().find("users", "phone", phone);
		assertEquals("企鹅", user.get("nickName"));
		assertEquals(user.get("id"), new UserSession(page3).getUserId());
		assertEquals(phone, new UserSession(page3).getPhone());
		TestSupport.waitFor(() -> user.get("id").equals(EMChatManager.getInstance().getCurrentUser()));
		// Signing in again with the same QQ account: it has a phone now, so no dialog.
		LoginActivity again = (LoginActivity) openLogin().get();
		click(again, R.id.btn_logo_qq);
		TestSupport.waitFor(again::isFinishing);
		assertEquals(PersonDataIndexActivity.class.getName(), started(again));
		assertEquals(user.get("id"), new UserSession(again).getUserId());
	}
}
