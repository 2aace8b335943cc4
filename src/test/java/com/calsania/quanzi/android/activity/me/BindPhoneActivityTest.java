/*
 * Drives the three-page bind-phone flow under Robolectric and provides small helpers that the
 * other tests in this package import statically: dialog lookup, click, type, toast wait and
 * started-activity name. page1 enters a phone and confirms the SMS dialog, and bindPhone goes on
 * from there. It types the code read back through SMSSDK.lastCode, then fills in a password on
 * page 3. Each step waits for the current page to finish before TestSupport.step takes the next
 * activity, so the pages must be driven in order. The tests then check the backend users row, the
 * session phone and each validation toast along the way.
 */
package com.calsania.quanzi.android.activity.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.TestSupport;
import com.calsania.quanzi.android.util.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import cn.smssdk.SMSSDK;

@RunWith(RobolectricTestRunner.class)
public class BindPhoneActivityTest {
	/**
	 * Expected "pass" column of a user who bound a phone with the page-3 password; ChangePassTest
	 * also seeds users with this value.
	 */
	static final String PASS = "BF709005906087DC1256BB4449D8774D"; // MD5 of "asdfghjk"

	/** The view of the dialog shown last, while it shows; else null. */
	public static View dialogView(int id) {
		// The latest dialog may already be dismissed; returning null then lets waitFor keep
		// polling until a new one shows, instead of finding views in a closed dialog.
		Dialog d = ShadowDialog.getLatestDialog();
		return d == null || !d.isShowing() ? null : d.findViewById(id);
	}

	/** Clicks the view of the activity, or of the dialog shown last when a is null. */
	public static void click(Activity a, int id) {
		(a == null ? dialogView(id) : a.findViewById(id)).performClick();
	}

	/**
	 * Takes the next started intent off the shadow's queue, so a second call sees the activity
	 * started after it; null when nothing was started.
	 */
	public static String started(Activity a) {
		android.content.Intent i = org.robolectric.Shadows.shadowOf(a).getNextStartedActivity();
		return i == null ? null : i.getComponent().getClassName();
	}

	public static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	/**
	 * Polls rather than reading the toast once, so callers don't depend on exactly when the toast
	 * is posted after a click.
	 */
	public static void toast(String text) {
		TestSupport.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Page 1: types the phone and confirms the code dialog; returns page 2. */
	static ActivityController<? extends Activity> page1(ActivityController<? extends Activity> page1, String phone) {
		type(page1.get(), R.id.et_bind_phone, phone);
		click(page1.get(), R.id.bind_phone_next);
		// The SMS dialog appears only when the typed phone passes every check; bad input gives a
		// toast instead, as the second test shows.
		TestSupport.waitFor(() -> dialogView(R.id.dialog_sms_auth_positive) != null);
		click(null, R.id.dialog_sms_auth_positive);
		// Page 1 finishes once it has moved on, so waiting here ensures step finds page 2 among
		// the started activities.
		TestSupport.waitFor(page1.get()::isFinishing);
		return TestSupport.step(page1);
	}

	/** Runs bind-phone pages 1 to 3 with the phone, the SMS code sent to it and the password "asdfghjk"; returns page 3. */
	public static ActivityController<? extends Activity> bindPhone(ActivityController<? extends Activity> page1, String phone) {
		ActivityController<? extends Activity> page2 = page1(page1, phone);
		// The code is looked up by phone, so the phone typed on page 1 must be the same string or
		// lastCode finds nothing.
		type(page2.get(), R.id.et_sms_auth, SMSSDK.lastCode(phone));
		click(page2.get(), R.id.tv_sms_auth);
		TestSupport.waitFor(page2.get()::isFinishing);
		ActivityController<? extends Activity> page3 = TestSupport.step(page2);
		type(page3.get(), R.id.bind_phone_input_new_password, "asdfghjk");
		type(page3.get(), R.id.bind_phone_input_confirm_password, "asdfghjk");
		click(page3.get(), R.id.bind_phone_submit_password);
		TestSupport.waitFor(page3.get()::isFinishing);
		return page3;
	}

	static ActivityController<AccountRelativeActivity> openRelations(String id) {
		TestSupport.login(id);
		ActivityController<AccountRelativeActivity> c = Robolectric.buildActivity(AccountRelativeActivity.class).setup();
		// Waits until the activity has loaded userInfo, so the rows the tests touch reflect the
		// logged-in user.
		TestSupport.waitFor(() -> c.get().userInfo != null);
		return c;
	}

	@Test
	public void userWithoutPhoneBindsOneFromAccountRelations() {
		String id = TestSupport.newUser("无号", "phone", null);
		// Unique eleven-digit number per user, e.g. id "42" gives 1000042 and "13711000042"; id
		// must be numeric or parseLong throws, and it stays eleven digits only while id is below
		// 9000000.
		String phone = "1371" + (1000000 + Long.parseLong(id));
		ActivityController<AccountRelativeActivity> relations = openRelations(id);
		// For a user without a phone the status indicator on the phone row is shown.
		assertEquals(View.VISIBLE, relations.get().findViewById(R.id.relative_phone_status).getVisibility());
		click(relations.get(), R.id.relative_for_phone);
		assertEquals("您当前尚未绑定手机", ((TextView) dialogView(R.id.account_dialog_message)).getText().toString());
		click(null, R.id.account_primary_button);
		// step picks up bind page 1, which the dialog's primary button started from the relations
		// screen.
		bindPhone(TestSupport.step(relations), phone);
		toast("绑定成功,下次即可手机登陆");
		Map<String, Object> u = TestSupport.backend().find("users", "id", id);
		assertEquals(phone, u.get("phone"));
		assertEquals(PASS, u.get("pass"));
		// The local session is updated as well as the backend row.
		assertEquals(phone, new UserSession(relations.get()).getPhone());
	}

	@Test
	public void bindPhoneChecksPhoneCodeAndPassword() {
		String id = TestSupport.newUser("无号二", "phone", null);
		String phone = "1371" + (1000000 + Long.parseLong(id));
		TestSupport.login(id);
		ActivityController<? extends Activity> page1 = Robolectric.buildActivity(BindPhoneActivity1.class).setup();
		Activity a = page1.get();
		// Three bad inputs in turn: empty, an eleven-digit number that fails the format check, and
		// one the backend already holds for another account; page 1 stays open for each.
		click(a, R.id.bind_phone_next);
		toast(a.getString(R.string.iphone_is_null));
		type(a, R.id.et_bind_phone, "12345678901");
		click(a, R.id.bind_phone_next);
		toast(a.getString(R.string.iphone_is_not_correct));
		type(a, R.id.et_bind_phone, "13800000001");
		click(a, R.id.bind_phone_next);
		toast("该手机号已被其他账号绑定");
		ActivityController<? extends Activity> page2 = page1(page1, phone);
		click(page2.get(), R.id.tv_sms_auth);
		toast("请填写验证码");
		// The "x" prefix makes the code wrong for sure while keeping the real digits.
		type(page2.get(), R.id.et_sms_auth, "x" + SMSSDK.lastCode(phone));
		click(page2.get(), R.id.tv_sms_auth);
		toast("验证码不正确，请重新输入");
		type(page2.get(), R.id.et_sms_auth, SMSSDK.lastCode(phone));
		click(page2.get(), R.id.tv_sms_auth);
		TestSupport.waitFor(page2.get()::isFinishing);
		Activity page3 = TestSupport.step(page2).get();
		// The confirm field is still empty here, yet the toast is about length, so length is
		// checked first.
		type(page3, R.id.bind_phone_input_new_password, "short");
		click(page3, R.id.bind_phone_submit_password);
		toast("密码不可以为空或小于8位");
		type(page3, R.id.bind_phone_input_new_password, "asdfghjk");
		type(page3, R.id.bind_phone_input_confirm_password, "asdfghjx");
		click(page3, R.id.bind_phone_submit_password);
		toast("两次密码不一致");
		// None of the refused steps saved a phone.
		assertTrue(TestSupport.backend().find("users", "id", id).get("phone") == null);
	}
}
