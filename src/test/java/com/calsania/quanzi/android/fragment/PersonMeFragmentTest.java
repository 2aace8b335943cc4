/*
 * Tests for the "me" tab of the main screen. The header shows the session's nickname and
 * signature, and each row starts its own screen. When the session has no phone, the wallet row
 * starts nothing and shows a dialog instead, whose confirm button leads to BindPhoneActivity1.
 */
package com.calsania.quanzi.android.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.TestSupport;
import com.calsania.quanzi.android.activity.PersonDataIndexActivity;
import com.calsania.quanzi.android.activity.circle.CreateCircleStep1Activity;
import com.calsania.quanzi.android.activity.me.AccountRelativeActivity;
import com.calsania.quanzi.android.activity.me.AddFriendActivity;
import com.calsania.quanzi.android.activity.me.BindPhoneActivity1;
import com.calsania.quanzi.android.activity.me.BlacklistActivity;
import com.calsania.quanzi.android.activity.me.FavoritesActivity;
import com.calsania.quanzi.android.activity.me.FindFriendActivity;
import com.calsania.quanzi.android.activity.me.MyFriendsActivity;
import com.calsania.quanzi.android.activity.me.MyHomePageActivity;
import com.calsania.quanzi.android.activity.setting.SettingActivity;
import com.calsania.quanzi.android.activity.wallet.WalletIndexActivity;
import com.calsania.quanzi.android.util.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PersonMeFragmentTest {
	/**
	 * The user is created with a signature. When phone is false, the session's phone is cleared
	 * after login and before the activity is built, so the tab sees a session without a phone.
	 */
	private static Activity open(boolean phone) {
		TestSupport.login(TestSupport.newUser("我的名字", "signature", "一句签名"));
		if (!phone) {
			new UserSession(org.robolectric.RuntimeEnvironment.getApplication()).setPhone(null);
		}
		Activity a = Robolectric.buildActivity(PersonDataIndexActivity.class).setup().get();
		a.findViewById(R.id.index_me_tab).performClick();
		return a;
	}

	/**
	 * Returns the next activity the click started, or null when it started none.
	 */
	private static Intent click(Activity a, int id) {
		a.findViewById(id).performClick();
		return shadowOf(a).getNextStartedActivity();
	}

	@Test
	public void theMeTabShowsTheSessionEachRowOpensItsScreenAndTheWalletWantsAPhone() {
		Activity a = open(true);
		assertEquals("我的名字", ((TextView) a.findViewById(R.id.nick_name_text)).getText().toString());
		assertEquals("一句签名", ((TextView) a.findViewById(R.id.signature_text)).getText().toString());
		// Each pair holds a row's view id and the screen its click must start. The find-friend row
		// also passes the title "推荐圈友".
		Object[][] rows = {{R.id.user_info_layout, MyHomePageActivity.class}, {R.id.add_friend_layout, AddFriendActivity.class},
				{R.id.find_friend_layout, FindFriendActivity.class}, {R.id.create_circle_layout, CreateCircleStep1Activity.class},
				{R.id.my_friends_layout, MyFriendsActivity.class}, {R.id.account_layout, AccountRelativeActivity.class},
				{R.id.favorites_layout, FavoritesActivity.class}, {R.id.blacklist_layout, BlacklistActivity.class},
				{R.id.setting_layout, SettingActivity.class}, {R.id.wallet_layout, WalletIndexActivity.class}};
		for (Object[] row : rows) {
			Intent i = click(a, (Integer) row[0]);
			assertEquals(((Class<?>) row[1]).getName(), i.getComponent().getClassName());
			if (row[1] == FindFriendActivity.class) {
				assertEquals("推荐圈友", i.getStringExtra("title"));
			}
		}
		a = open(false);
		// Without a phone, the wallet row starts no screen.
		assertEquals(null, click(a, R.id.wallet_layout));
		Dialog prompt = ShadowDialog.getLatestDialog();
		assertEquals("为了您的账户安全，请先绑定手机！", ((TextView) prompt.findViewById(R.id.title)).getText().toString());
		prompt.findViewById(R.id.confirm).performClick();
		assertEquals(BindPhoneActivity1.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}
}
