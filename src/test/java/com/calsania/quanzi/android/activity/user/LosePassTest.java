/*
 * Tests the forgotten-password flow across three pages: phone entry and code request, SMS code
 * entry, then a new password typed twice, ending signed in on the home screen. page1 opens the
 * login screen, follows its forgot-password link, types the phone and requests a code. Each
 * following page is reached by waiting for the current one to start an activity and then stepping
 * to it.
 */
package com.calsania.quanzi.android.activity.user;

import static com.calsania.quanzi.android.activity.me.BindPhoneActivityTest.click;
import static com.calsania.quanzi.android.activity.me.BindPhoneActivityTest.dialogView;
import static com.calsania.quanzi.android.activity.me.BindPhoneActivityTest.started;
import static com.calsania.quanzi.android.activity.me.BindPhoneActivityTest.toast;
import static com.calsania.quanzi.android.activity.me.BindPhoneActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.TestSupport;
import com.calsania.quanzi.android.activity.PersonDataIndexActivity;
import com.calsania.quanzi.android.util.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import cn.smssdk.SMSSDK;

@RunWith(RobolectricTestRunner.class)
public class LosePassTest {
	/** Login screen "忘记密码" to page 1 with the phone typed, then "get code". */
	static ActivityController<? extends Activity> page1(String phone) {
		ActivityController<? extends Activity> login = LoginActivityTest.openLogin();
		click(login.get(), R.id.forgetpass);
		ActivityController<? extends Activity> page1 = TestSupport.step(login);
		type(page1.get(), R.id.losepass_phone_input, phone);
		click(page1.get(), R.id.losepass_getcode_btn);
		return page1;
	}

	@Test
	public void lostPasswordSetsANewPasswordAndSignsIn() {
		String id = TestSupport.newUser("忘记", "pass", LoginActivityTest.PASS);
		String phone = (String) TestSupport.backend().find("users", "id", id).get("phone");
		ActivityController<? extends Activity> page1 = page1(phone);
		// For a registered phone, a dialog with btn_ok appears; pressing it moves on to the code
		// page.
		TestSupport.waitFor(() -> dialogView(R.id.btn_ok) != null);
		click(null, R.id.btn_ok);
		TestSupport.waitFor(() -> shadowOf(page1.get()).peekNextStartedActivity() != null);
		ActivityController<? extends Activity> page2 = TestSupport.step(page1);
		// The code typed is the one SMSSDK.lastCode reports for this phone.
		type(page2.get(), R.id.smssdk_input_et, SMSSDK.lastCode(phone));
		click(page2.get(), R.id.smssdk_submit_btn);
		TestSupport.waitFor(() -> shadowOf(page2.get()).peekNextStartedActivity() != null);
		Activity page3 = TestSupport.step(page2).get();
		type(page3, R.id.pass1, "qwertyui");
		type(page3, R.id.pass2, "qwertyui");
		click(page3, R.id.logincommit);
		TestSupport.waitFor(() -> shadowOf(page3).peekNextStartedActivity() != null);
		assertEquals(PersonDataIndexActivity.class.getName(), started(page3));
		// The stored pass must have changed from PASS to the value expected for qwertyui, and the
		// session must hold the user's id.
		assertEquals("22D7FE8C185003C98F97E5D6CED420C7", TestSupport.backend().find("users", "id", id).get("pass"));
		assertEquals(id, new UserSession(page3).getUserId());
	}

	@Test
	public void lostPasswordRefusesEmptyOrUnknownPhoneAndWrongCode() {
		ActivityController<? extends Activity> page1 = page1("");
		Activity a = page1.get();
		// With an empty phone the page stays put and toasts the write-mobile-phone string.
		toast(a.getString(R.string.smssdk_write_mobile_phone));
		type(a, R.id.losepass_phone_input, "13899999998");
		click(a, R.id.losepass_getcode_btn);
		// An unregistered number is refused before any dialog appears.
		toast("该手机号未注册");
		// 13800000003 gets past the check, so it must already exist in the backend's users.
		type(a, R.id.losepass_phone_input, "13800000003");
		click(a, R.id.losepass_getcode_btn);
		TestSupport.waitFor(() -> dialogView(R.id.btn_ok) != null);
		click(null, R.id.btn_ok);
		TestSupport.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		Activity page2 = TestSupport.step(page1).get();
		type(page2, R.id.smssdk_input_et, "x");
		click(page2, R.id.smssdk_submit_btn);
		// A one-character code is refused with a toast.
		toast("验证码不正确，请重新输入");
	}
}
