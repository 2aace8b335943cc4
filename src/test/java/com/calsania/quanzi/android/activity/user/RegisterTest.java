/*
 * Tests the three-page registration from the visitor screen: phone and agreement, SMS code, then
 * avatar, nickname, password and gender. A successful run ends signed in, with a new users row and
 * an uploaded head image. page1, toPage3 and pickAvatar each drive one part, so a test can stop
 * between pages to check the refusals.
 */
package com.calsania.quanzi.android.activity.user;

import static com.calsania.quanzi.android.activity.me.BindPhoneActivityTest.click;
import static com.calsania.quanzi.android.activity.me.BindPhoneActivityTest.dialogView;
import static com.calsania.quanzi.android.activity.me.BindPhoneActivityTest.started;
import static com.calsania.quanzi.android.activity.me.BindPhoneActivityTest.toast;
import static com.calsania.quanzi.android.activity.me.BindPhoneActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.TestSupport;
import com.calsania.quanzi.android.activity.PersonDataIndexActivity;
import com.calsania.quanzi.android.activity.VisitorIndexActivity;
import com.calsania.quanzi.android.util.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.Map;

import cn.smssdk.SMSSDK;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
	/** Visitor screen "注册" to page 1, with the phone typed. */
	static ActivityController<? extends Activity> page1(String phone) {
		TestSupport.backend();
		// Clearing the session makes the visitor screen, with its register button, the one
		// started.
		new UserSession(RuntimeEnvironment.getApplication()).logout2();
		ActivityController<VisitorIndexActivity> visitor = Robolectric.buildActivity(VisitorIndexActivity.class).setup();
		click(visitor.get(), R.id.register_button);
		ActivityController<? extends Activity> page1 = TestSupport.step(visitor);
		type(page1.get(), R.id.phonecontent, phone);
		return page1;
	}

	/** Page 1 "next", the confirm dialog, then page 2 with the code typed and submitted; returns page 3. */
	static ActivityController<? extends Activity> toPage3(ActivityController<? extends Activity> page1, String phone) {
		click(page1.get(), R.id.reg_step1_next_button);
		// The wait is for the dialog's send button, but its confirm button is the one pressed;
		// after that, page 1 starts page 2.
		TestSupport.waitFor(() -> dialogView(R.id.btn_send) != null);
		click(null, R.id.btn_confirm);
		TestSupport.waitFor(() -> shadowOf(page1.get()).peekNextStartedActivity() != null);
		ActivityController<? extends Activity> page2 = TestSupport.step(page1);
		type(page2.get(), R.id.codecontent, SMSSDK.lastCode(phone));
		click(page2.get(), R.id.reg_step2_next_button);
		// Page 2 finishes itself after a correct code, and the activity it started is returned as
		// page 3.
		TestSupport.waitFor(page2.get()::isFinishing);
		return TestSupport.step(page2);
	}

	/** Picks a gallery image through the avatar dialog and answers the crop with a 200x200 bitmap. */
	static void pickAvatar(Activity page3) {
		click(page3, R.id.chat_setting_avatar);
		click(null, R.id.take_photo);
		ShadowActivity s = shadowOf(page3);
		// The first started activity is answered with an image URI. That makes the page start a
		// second one, which is answered with a 200x200 bitmap in the data extra.
		s.receiveResult(s.getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
		s.receiveResult(s.getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)));
	}

	@Test
	public void registerInThreePagesCreatesTheUserWithAvatarAndSignsIn() {
		// The phone is 1373 followed by 1000000 plus a fresh id, so each run registers an unused
		// number.
		String phone = "1373" + (1000000 + Long.parseLong(TestSupport.backend().newId()));
		Activity page3 = toPage3(page1(phone), phone).get();
		pickAvatar(page3);
		type(page3, R.id.register_nickname_edit, "新人");
		type(page3, R.id.register_password_edit, "zxcvbnm1");
		click(page3, R.id.register_female);
		click(page3, R.id.register_button);
		TestSupport.waitFor(() -> shadowOf(page3).peekNextStartedActivity() != null);
		// The row must hold the typed nickname, 女 from the female button, and a headImg whose
		// upload exists under headImages/.
		assertEquals(PersonDataIndexActivity.class.getName(), started(page3));
		Map<String, Object> u = TestSupport.backend().find("users", "phone", phone);
		assertEquals("新人", u.get("nickName"));
		assertEquals("女", u.get("gender"));
		assertNotNull(TestSupport.backend().uploads.get("headImages/" + u.get("headImg")));
		assertEquals(u.get("id"), new UserSession(page3).getUserId());
	}

	@Test
	public void registerChecksAgreementPhoneCodeAndProfile() {
		String phone = "1373" + (1000000 + Long.parseLong(TestSupport.backend().newId()));
		// 13800000001 is typed first because it is already registered, which produces the 该手机号已注册
		// toast after the agreement checks.
		ActivityController<? extends Activity> page1 = page1("13800000001");
		Activity a = page1.get();
		((CheckBox) a.findViewById(R.id.agreePro)).setChecked(false);
		// With the agreement unchecked, next is disabled.
		assertFalse(a.findViewById(R.id.reg_step1_next_button).isEnabled());
		((CheckBox) a.findViewById(R.id.agreePro)).setChecked(true);
		click(a, R.id.protocolLink);
		Activity protocol = TestSupport.next(a);
		// The protocol link opens a WebView loading the bundled protocol.html asset, and its exit
		// button finishes that screen.
		assertEquals("file:///android_asset/protocol.html", shadowOf((WebView) protocol.findViewById(R.id.loadRulePage)).getLastLoadedUrl());
		click(protocol, R.id.exit);
		assertTrue(protocol.isFinishing());
		click(a, R.id.reg_step1_next_button);
		toast("该手机号已注册");
		type(a, R.id.phonecontent, "1234");
		click(a, R.id.reg_step1_next_button);
		// 1234 is too short for a phone number and gets the write-right-mobile-phone string.
		toast(a.getString(R.string.smssdk_write_right_mobile_phone));
		type(a, R.id.phonecontent, phone);
		Activity page3 = toPage3(page1, phone).get();
		// Page 3 checks fields in a fixed order: nickname, avatar, password length, then gender.
		// Each step here fixes one field and meets the next refusal.
		click(page3, R.id.register_button);
		toast("昵称不可为空");
		type(page3, R.id.register_nickname_edit, "新人二");
		click(page3, R.id.register_button);
		toast("请选择头像");
		pickAvatar(page3);
		type(page3, R.id.register_password_edit, "1234567");
		click(page3, R.id.register_button);
		// Seven characters are refused; eight pass on to the gender check.
		toast("密码不可以为空或小于8位");
		type(page3, R.id.register_password_edit, "12345678");
		click(page3, R.id.register_button);
		toast("请选择性别");
	}
}
