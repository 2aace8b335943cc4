/*
 * Checks the account relations screen: changing the bound phone, and binding, authorising and
 * unbinding a QQ account. Each step opens a dialog, reads its message and presses one of its
 * buttons through helpers shared with BindPhoneActivityTest. SMS codes are read back from
 * SMSSDK.lastCode for the number they were sent to. Results are checked in the backend's users and
 * thirds tables and in the session.
 */
package com.calsania.quanzi.android.activity.me;

import static com.calsania.quanzi.android.activity.me.BindPhoneActivityTest.click;
import static com.calsania.quanzi.android.activity.me.BindPhoneActivityTest.dialogView;
import static com.calsania.quanzi.android.activity.me.BindPhoneActivityTest.openRelations;
import static com.calsania.quanzi.android.activity.me.BindPhoneActivityTest.toast;
import static com.calsania.quanzi.android.activity.me.BindPhoneActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.TestSupport;
import com.calsania.quanzi.android.util.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

import cn.sharesdk.tencent.qq.QQ;
import cn.smssdk.SMSSDK;

@RunWith(RobolectricTestRunner.class)
public class AccountRelativeActivityTest {
	/**
	 * Text of a view in the dialog that is open.
	 */
	static String text(int id) {
		return ((TextView) dialogView(id)).getText().toString();
	}

	/**
	 * True when the thirds table links this user to this third-party uid.
	 */
	static boolean linked(String user, String uid) {
		return TestSupport.backend().table("thirds").stream().anyMatch(t -> t.get("user").equals(user) && t.get("uid").equals(uid));
	}

	@Test
	public void changeTheBoundPhoneWithCodesToTheOldAndTheNewNumber() {
		String id = TestSupport.newUser("换号", "pass", BindPhoneActivityTest.PASS);
		Map<String, Object> u = TestSupport.backend().find("users", "id", id);
		// The new number depends on the user id, so each user gets a different one: id 5 gives
		// 1374 followed by 1000005, that is 13741000005.
		String old = (String) u.get("phone"), phone = "1374" + (1000000 + Long.parseLong(id));
		ActivityController<AccountRelativeActivity> relations = openRelations(id);
		assertEquals(View.GONE, relations.get().findViewById(R.id.relative_phone_status).getVisibility());
		click(relations.get(), R.id.relative_for_phone);
		// The message shows the old number from its eighth character on, which is the last four
		// digits of an 11-digit number.
		assertEquals("您已绑定" + old.substring(7) + "的手机", text(R.id.account_dialog_message));
		click(null, R.id.account_primary_button);
		// The primary button leads to the step that removes the old number with a code sent to it.
		ActivityController<? extends Activity> remove = TestSupport.step(relations);
		click(null, R.id.text_exit);
		// Codes are sent in the background: first to the old number, then to the new one through
		// page1.
		TestSupport.waitFor(() -> SMSSDK.lastCode(old) != null);
		type(remove.get(), R.id.et_reg_code, SMSSDK.lastCode(old));
		click(remove.get(), R.id.btn_reg_next);
		TestSupport.waitFor(remove.get()::isFinishing);
		ActivityController<? extends Activity> page2 = BindPhoneActivityTest.page1(TestSupport.step(remove), phone);
		type(page2.get(), R.id.et_sms_auth, SMSSDK.lastCode(phone));
		click(page2.get(), R.id.tv_sms_auth);
		toast("手机更换成功，下次请使用新号码登陆");
		// The user row itself changes: new phone, same password, and the session holds the new
		// phone too.
		assertEquals(phone, u.get("phone"));
		assertEquals(BindPhoneActivityTest.PASS, u.get("pass"));
		assertEquals(phone, new UserSession(page2.get()).getPhone());
	}

	@Test
	public void bindAuthoriseAndUnbindQq() {
		String id = TestSupport.newUser("关联"), uid = "qq" + id;
		// The QQ sign-in returns this uid, which is different for each user. Removing the account
		// first means the test starts with no local authorisation.
		System.setProperty("sharesdk.user.id", uid);
		new QQ(org.robolectric.RuntimeEnvironment.getApplication()).removeAccount();
		ActivityController<AccountRelativeActivity> c = openRelations(id);
		AccountRelativeActivity a = c.get();
		assertEquals("(未绑定)", ((TextView) a.findViewById(R.id.relative_qq_status)).getText().toString());
		click(a, R.id.relative_for_qq);
		assertEquals("尚未绑定QQ账户", text(R.id.account_dialog_message));
		click(null, R.id.account_primary_button);
		// Binding stores the link. The screen's user info then gains the QQ license, which hides
		// the unbound status.
		toast("绑定成功");
		assertTrue(linked(id, uid));
		TestSupport.waitFor(() -> a.userInfo.licenses.contains("QQ"));
		assertEquals(View.GONE, a.findViewById(R.id.relative_qq_status).getVisibility());
		// Authorising sign-in ("登录") of the bound account once the local authorisation is gone.
		new QQ(a).removeAccount();
		// The tertiary button authorises again. A second press finds the authorisation in place
		// and only reports being signed in.
		click(a, R.id.relative_for_qq);
		assertEquals("你已绑定QQ账户", text(R.id.account_dialog_message));
		click(null, R.id.account_tertiary_button);
		toast("登录授权成功");
		click(a, R.id.relative_for_qq);
		click(null, R.id.account_tertiary_button);
		toast("已登录");
		// Another user cannot bind the same QQ account.
		String other = TestSupport.newUser("关联二");
		// The property still returns the first user's uid, so binding it here is refused.
		ActivityController<AccountRelativeActivity> c2 = openRelations(other);
		click(c2.get(), R.id.relative_for_qq);
		click(null, R.id.account_primary_button);
		toast("该账号已绑定其他用户");
		// Unbinding.
		ActivityController<AccountRelativeActivity> c3 = openRelations(id);
		click(c3.get(), R.id.relative_for_qq);
		// The secondary button unbinds: the link row goes away and the local QQ authorisation is
		// no longer valid.
		click(null, R.id.account_secondary_button);
		toast("解绑成功");
		assertTrue(!linked(id, uid));
		assertTrue(!new QQ(a).isValid());
	}
}
