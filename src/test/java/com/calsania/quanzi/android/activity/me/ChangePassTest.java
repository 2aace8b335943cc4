/*
 * Tests the settings change-password flow. page1 logs in and opens it from SettingActivity. When
 * the user has a bound phone, a dialog shows the number and sends an SMS code. A correct code
 * leads to page 2 for the new password. Without a phone, the flow toasts and closes at once.
 */
package com.calsania.quanzi.android.activity.me;

import static com.calsania.quanzi.android.activity.me.BindPhoneActivityTest.click;
import static com.calsania.quanzi.android.activity.me.BindPhoneActivityTest.dialogView;
import static com.calsania.quanzi.android.activity.me.BindPhoneActivityTest.toast;
import static com.calsania.quanzi.android.activity.me.BindPhoneActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.TestSupport;
import com.calsania.quanzi.android.activity.setting.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

import cn.smssdk.SMSSDK;

@RunWith(RobolectricTestRunner.class)
public class ChangePassTest {
	/** Settings "修改密码" as the given user; returns page 1. */
	static ActivityController<? extends Activity> page1(String id) {
		TestSupport.login(id);
		ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class).setup();
		click(settings.get(), R.id.list_item_change_pass);
		return TestSupport.step(settings);
	}

	@Test
	public void changePasswordAfterACodeToTheBoundPhone() {
		// The seeded user's phone is read back from its backend row so the SMS code can be looked
		// up.
		String id = TestSupport.newUser("改密", "pass", BindPhoneActivityTest.PASS);
		Map<String, Object> u = TestSupport.backend().find("users", "id", id);
		String phone = (String) u.get("phone");
		ActivityController<? extends Activity> page1 = page1(id);
		TestSupport.waitFor(() -> dialogView(R.id.dialog_number) != null);
		// Confirming the number dialog sends the code; the wait below holds until one is recorded
		// for the phone.
		click(null, R.id.content);
		TestSupport.waitFor(() -> SMSSDK.lastCode(phone) != null);
		// An empty code, then a wrong one, then the right one; only the last lets page 1 finish.
		click(page1.get(), R.id.submit_btn);
		toast("请填写验证码");
		type(page1.get(), R.id.code_et, "x");
		click(page1.get(), R.id.submit_btn);
		toast("验证码不正确，请重新输入");
		type(page1.get(), R.id.code_et, SMSSDK.lastCode(phone));
		click(page1.get(), R.id.submit_btn);
		TestSupport.waitFor(page1.get()::isFinishing);
		Activity page2 = TestSupport.step(page1).get();
		type(page2, R.id.et_change, "poiuytre");
		type(page2, R.id.et_confirm, "poiuytre");
		click(page2, R.id.lose_step3_complete_button);
		toast("密码修改成功,请牢记!\n正在跳转...");
		// u was fetched before the change, so this check relies on find returning the backend's
		// own row map, which the save updates.
		assertEquals("7213C4464AB8B8AFD6718FBA742A07F1", u.get("pass"));
		assertTrue(page2.isFinishing());
	}

	@Test
	public void changePasswordWithoutABoundPhoneAsksToBindFirst() {
		// An empty phone counts as not bound: page 1 toasts and finishes without showing the
		// dialog.
		Activity page1 = page1(TestSupport.newUser("无号改密", "phone", "")).get();
		toast("请先绑定手机");
		assertTrue(page1.isFinishing());
		// A bound number shorter than eleven digits is shown whole.
		page1(TestSupport.newUser("短号改密", "phone", "85261234"));
		TestSupport.waitFor(() -> dialogView(R.id.dialog_number) != null);
		// The dialog text ends with the full eight-digit number after a space.
		assertTrue(((TextView) dialogView(R.id.dialog_number)).getText().toString().endsWith(" 85261234"));
	}
}
