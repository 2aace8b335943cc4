/*
 * Robolectric tests that drive the wallet and red packet screens through their real views while
 * seeding and checking the backend tables directly. Helpers run the other side of each exchange:
 * login writes a user into UserSession, newUser and call add rows or invoke route handlers the way
 * another user's phone would, and the list helpers allow for the pull-to-refresh header at
 * position 0. Every test shares the backend b, so rows left by one test are visible to later ones.
 * PackRedPacket.resendId and isResend are static and outlive a test, which is why the tests that
 * set isResend clear it at the end.
 */
package com.calsania.quanzi.android.activity.wallet;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.smssdk.SMSSDK;

import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.TestSupport;
import com.calsania.quanzi.android.activity.PersonDataIndexActivity;
import com.calsania.quanzi.android.activity.wallet.sendredpacket.*;
import com.calsania.quanzi.android.entity.vo.UserDetailVO;
import com.calsania.quanzi.android.util.UserSession;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.*;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {
	/**
	 * Sent as the pay password by send and stored by the /wallet/setpaypwd call, so a user set up
	 * through call can pay later packets through send.
	 */
	static final String PWD = "E10ADC3949BA59ABBE56E057F20F883E";
	/**
	 * Backend whose tables the helpers seed and read; the screens under test reach the same data,
	 * as the balance checks after UI actions show.
	 */
	final Backend b = TestSupport.backend();

	/** Stores the user in the session as the login screens do. */
	public static void login(String id, String phone) {
		// Built on the application context, so activities created afterwards read the user stored
		// here.
		UserSession s = new UserSession(RuntimeEnvironment.getApplication());
		UserDetailVO u = new UserDetailVO();
		u.id = id;
		s.saveUserDetail(u);
		// phone may be null; the first test relies on that to reach the wallet's no-phone branch.
		s.putString("phone", phone);
	}

	/**
	 * The row's phone is "139" followed by the id and its nickname is 友 followed by the id; tests
	 * rebuild both to log in and to find the user's row.
	 */
	String newUser() {
		String id = b.newId();
		// Wrapped in a HashMap because Map.of is immutable and the backend may update the row
		// later.
		b.table("users").add(new HashMap<>(Map.of("id", id, "phone", "139" + id, "nickName", "友" + id)));
		return id;
	}

	long balance(String userId) {
		Map<String, Object> w = b.find("balances", "userId", userId);
		// A user with no balances row counts as 0. Amounts are hundredths of a yuan, so 150 is
		// shown as 1.50 元.
		return w == null ? 0 : ((Number) w.get("balance")).longValue();
	}

	/** Calls a path of the stand-in as another user's phone would. */
	Map<String, Object> call(String path, String... pairs) throws Exception {
		Backend.Req r = new Backend.Req();
		// pairs alternates name and value, so an odd length throws on the last name; each value
		// becomes a one-element list, as a request parameter would.
		for (int i = 0; i < pairs.length; i += 2)
			r.params.put(pairs[i], List.of(pairs[i + 1]));
		// Calls the route handler directly; an unknown path gives a null handler and a
		// NullPointerException.
		return (Map<String, Object>) b.routes.get(path).handle(r);
	}

	Map<String, Object> send(String from, String to, int money) throws Exception {
		// money is per receiver in hundredths, and reviceIds may join several ids with commas; the
		// reply's message2 holds the new packet's id, as the sent-tab test uses.
		return call("/redpacket/sendredpacket", "userId", from, "password", PWD, "reviceIds", to, "money", "" + money, "desc", "恭喜");
	}

	void open(String userId) throws Exception {
		// Opens every share addressed to userId, including ones already opened, which the server
		// then refuses.
		for (Map<String, Object> d : b.table("redpacketdetails"))
			if (userId.equals(d.get("userId")))
				call("/redpacket/splitredpacket", "detailId", d.get("id").toString(), "userId", userId);
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	static void waitToast(String text) {
		// Satisfied by any latest toast with that text, including an older one, which is why the
		// retry in the SMS test resets ShadowToast first.
		TestSupport.waitFor(() -> text.equals(toast()));
	}

	static String text(Activity a, int id) {
		return ((TextView) a.getWindow().getDecorView().findViewById(id)).getText().toString();
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** Its adapter position, after the pull header. */
	static int position(PullToRefreshListView p, View row) {
		// Position 0 of the inner ListView is the header, so the first data row gives 0.
		return p.getRefreshableView().getPositionForView(row) - 1;
	}

	static void clickItem(PullToRefreshListView p, View row) {
		ListView lv = p.getRefreshableView();
		int at = lv.getPositionForView(row);
		// Passes the row's real position and id, header included, so the item listener sees what a
		// tap would give.
		lv.performItemClick(row, at, lv.getItemIdAtPosition(at));
	}

	static void waitCount(PullToRefreshListView p, int items) {
		// The + 1 counts the header, so waitCount(list, 10) waits for ten data rows.
		TestSupport.waitFor(() -> p.getRefreshableView().getCount() == items + 1);
	}

	/** A finger drag over the view, downwards when dy is positive. */
	static void drag(View v, float dy) {
		long t = SystemClock.uptimeMillis();
		// A downward drag starts near the top and an upward one near the bottom, so a pull down
		// refreshes and a pull up loads more.
		float y = dy > 0 ? 10 : v.getHeight() - 10;
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
		// Only a down and an up 300 ms apart, with no move events between them.
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 10, y + dy, 0));
	}

	static Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	/**
	 * Works on whichever dialog is latest, so the pay password dialog must be the one showing.
	 */
	static void typePassword(String pwd) {
		((EditText) dialog().findViewById(R.id.pi_pass)).setText(pwd);
		dialog().findViewById(R.id.bt_next).performClick();
	}

	@Test
	public void walletOpensFromMeTabOnlyWithAPhoneAndLeadsToRedPackets() {
		// Logged in with no phone, so the first tap on the wallet must not open it.
		login("1", null);
		PersonDataIndexActivity home = Robolectric.buildActivity(PersonDataIndexActivity.class).setup().get();
		home.findViewById(R.id.index_me_tab).performClick();
		home.findViewById(R.id.wallet_layout).performClick();
		// No activity starts; a dialog is shown instead.
		assertNull(TestSupport.next(home));
		assertTrue(dialog().isShowing());
		// Once the session holds a phone, the same tap opens the wallet.
		new UserSession(home).setPhone("13800000001");
		home.findViewById(R.id.wallet_layout).performClick();
		Activity wallet = TestSupport.next(home);
		// The balance is filled in asynchronously, so wait for any text before comparing.
		TestSupport.waitFor(() -> text(wallet, R.id.tv_balance).length() > 0);
		// Expected text is the balance divided by 100 with two decimals, e.g. 150 becomes 1.50 元.
		assertEquals(String.format("%.2f 元", balance("1") / 100.0), text(wallet, R.id.tv_balance));
		wallet.findViewById(R.id.redpacket).performClick();
		Activity index = TestSupport.next(wallet);
		index.findViewById(R.id.center_btn).performClick();
		// The center button only shows this toast.
		assertEquals("维护中！！！", toast());
		index.findViewById(R.id.left_text).performClick();
		assertTrue(TestSupport.next(index) instanceof SendRedPacket);
		index.findViewById(R.id.red_packet_info_title).performClick();
		assertTrue(TestSupport.next(index) instanceof RedPacketInfoActivity);
	}

	@Test
	public void packetPaidWithThePayPasswordFixesTheFriendsShare() {
		login("1", "13800000001");
		Activity wallet = Robolectric.buildActivity(WalletIndexActivity.class).setup().get();
		// The wallet stores hasPwd in the session, and the packet flow depends on it, so wait
		// before going on.
		TestSupport.waitFor(() -> "true".equals(new UserSession(wallet).getString("hasPwd")));
		SendRedPacket pick = Robolectric.buildActivity(SendRedPacket.class).setup().get();
		PullToRefreshListView list = pick.findViewById(R.id.red_packet_friend_list);
		// A count above 1 means at least one friend row beyond the header.
		TestSupport.waitFor(() -> list.getRefreshableView().getCount() > 1);
		pick.findViewById(R.id.main_option).performClick();
		// Sending with nobody ticked only toasts and starts nothing.
		assertEquals("还没有选择人呢！", toast());
		TestSupport.row(list.getRefreshableView(), R.id.user_name, "阿美").findViewById(R.id.check_box).performClick();
		// The button counts ticked friends, one here.
		assertEquals("发红包\n×1", text(pick, R.id.main_option));
		pick.findViewById(R.id.main_option).performClick();
		PackRedPacket pack = (PackRedPacket) TestSupport.next(pick);
		pack.findViewById(R.id.bt_send_packet).performClick();
		// An empty amount is refused before any dialog opens.
		assertEquals("请输入红包金额", toast());
		((EditText) pack.findViewById(R.id.et_single_money)).setText("1.5");
		long before = balance("1");
		pack.findViewById(R.id.bt_send_packet).performClick();
		// 1.5 for one friend is shown as a 1.50 total.
		assertEquals("共1.50 元", text(dialog().getWindow().getDecorView(), R.id.total_money));
		((EditText) dialog().findViewById(R.id.pi_pass)).setText("12345");
		// Five digits keep bt_next disabled; the six-digit entries below can be submitted.
		assertFalse(dialog().findViewById(R.id.bt_next).isEnabled());
		typePassword("654321");
		waitToast("支付密码错误");
		// A wrong password leaves the balance untouched.
		assertEquals(before, balance("1"));
		typePassword("123456");
		waitToast("红包已送出！");
		// Success finishes both the amount screen and the friend picker.
		assertTrue(pack.isFinishing() && pick.isFinishing());
		// 1.50 yuan is 150 hundredths.
		assertEquals(before - 150, balance("1"));
		List<Map<String, Object>> shares = b.table("redpacketdetails");
		Map<String, Object> share = shares.get(shares.size() - 1);
		// The newest redpacketdetails row is the share for friend 2, holding the whole 150 as a
		// Long with status 0.
		assertEquals(List.of("2", 150L, 0L), List.of(share.get("userId"), share.get("money"), share.get("status")));
		List<Map<String, Object>> notices = b.table("messages");
		// A message of type 4 addressed to user 2 is recorded with the packet.
		assertEquals(List.of(4, "2"), List.of(notices.get(notices.size() - 1).get("type"), notices.get(notices.size() - 1).get("to_id")));
	}

	@Test
	public void userWithoutPayPasswordVerifiesBySmsSetsOneAndIsRefusedWhenTooPoor() {
		// A fresh user has no balances row, so the balance is 0.
		String me = newUser(), phone = "139" + me, friend = newUser();
		login(me, phone);
		Activity wallet = Robolectric.buildActivity(WalletIndexActivity.class).setup().get();
		TestSupport.waitFor(() -> text(wallet, R.id.tv_balance).length() > 0);
		assertEquals("0.00 元", text(wallet, R.id.tv_balance));
		SendRedPacket pick = Robolectric.buildActivity(SendRedPacket.class).setup().get();
		// The follow is added after the picker has loaded, so only the pull down below brings the
		// friend in.
		b.table("follows").add(new HashMap<>(Map.of("initiative", me, "passive", friend)));
		PullToRefreshListView list = pick.findViewById(R.id.red_packet_friend_list);
		drag(list, 600);
		waitCount(list, 1);
		TestSupport.row(list.getRefreshableView(), R.id.user_name, "友" + friend).findViewById(R.id.check_box).performClick();
		pick.findViewById(R.id.main_option).performClick();
		PackRedPacket pack = (PackRedPacket) TestSupport.next(pick);
		((EditText) pack.findViewById(R.id.et_single_money)).setText("2");
		pack.findViewById(R.id.bt_send_packet).performClick();
		// Confirming the first dialog replaces it with the SMS verification dialog.
		dialog().findViewById(R.id.bt_confirm).performClick();
		Dialog verify = dialog();
		assertEquals(phone, text(verify.getWindow().getDecorView(), R.id.tv_phone));
		verify.findViewById(R.id.tv_resend).performClick();
		waitToast("验证码已发送");
		EditText code = verify.findViewById(R.id.et_valid);
		// The sent code with a digit appended must be rejected.
		code.setText(SMSSDK.lastCode(phone) + "9");
		verify.findViewById(R.id.bt_next).performClick();
		waitToast("验证码不正确，请重新输入");
		code.setText(SMSSDK.lastCode(phone));
		verify.findViewById(R.id.bt_next).performClick();
		// Wait until the verification dialog gives way to the next one before typing the new
		// password.
		TestSupport.waitFor(() -> dialog() != verify);
		typePassword("112233");
		// The new password is saved, but 2.00 yuan exceeds the 0 balance and the payment is
		// refused.
		waitToast("余额不足,请改变数据提交或充值");
		// payPwd now holds the stored form of the password just set.
		assertEquals("D0970714757783E6CF17B26FB8E2298F", b.find("balances", "userId", me).get("payPwd"));
		Map<String, Object> unpaid = b.find("redpackets", "userId", me);
		// The refused packet stays with status 0, and its id is kept for a resend.
		assertEquals(0L, unpaid.get("status"));
		assertEquals(unpaid.get("id"), PackRedPacket.resendId);
		// A second try resends the same unpaid packet.
		ShadowToast.reset();
		pack.findViewById(R.id.bt_send_packet).performClick();
		typePassword("112233");
		waitToast("余额不足,请改变数据提交或充值");
		// Still one packet for this user: the retry reuses the unpaid row rather than adding
		// another.
		assertEquals(1, b.table("redpackets").stream().filter(p -> me.equals(p.get("userId"))).count());
		// Static, so it would otherwise leak into later tests.
		PackRedPacket.isResend = false;
	}

	@Test
	public void receivedPacketOpensOnceAndCreditsTheBalance() throws Exception {
		String me = newUser();
		// User 1 sends 150 to the new user through the route, as from another phone.
		send("1", me, 150);
		login(me, "139" + me);
		RedPacketInfoActivity info = Robolectric.buildActivity(RedPacketInfoActivity.class).setup().get();
		PullToRefreshListView list = info.findViewById(R.id.red_packet_list);
		waitCount(list, 1);
		// Row found by the sender's nickname; an unopened share hides its amount.
		View received = TestSupport.row(list.getRefreshableView(), R.id.redpacket_receive_nickname, "小林");
		assertEquals(View.GONE, received.findViewById(R.id.redpacket_receive_money).getVisibility());
		clickItem(list, received);
		Activity detail = TestSupport.next(info);
		// A second detail screen built from the same intent, used to open the same share after the
		// first has.
		Activity second = Robolectric.buildActivity(ReciveRedPacketDetailActivity.class, detail.getIntent()).setup().get();
		TestSupport.waitFor(() -> text(detail, R.id.tv_name).length() > 0);
		assertEquals(View.GONE, detail.findViewById(R.id.tv_money).getVisibility());
		detail.findViewById(R.id.iv_avatar).performClick();
		// Tapping the avatar opens the share and credits 150, shown as 1.50 元.
		waitToast("打开成功,1.50 元已进入您的账户");
		assertEquals(150, balance(me));
		assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_money).getVisibility());
		// The listener is removed, so this screen cannot open the share twice.
		assertFalse(detail.findViewById(R.id.iv_avatar).hasOnClickListeners());
		// The same share opened from another screen is refused by the server.
		TestSupport.waitFor(() -> second.findViewById(R.id.iv_avatar).hasOnClickListeners());
		second.findViewById(R.id.iv_avatar).performClick();
		waitToast("红包已经拆过了");
		assertEquals(150, balance(me));
		detail.finish();
		// Passes the detail's result back as a return would, which makes the list reload and show
		// the amount.
		shadowOf(info).receiveResult(detail.getIntent(), shadowOf(detail).getResultCode(), null);
		TestSupport.waitFor(() -> TestSupport.row(list.getRefreshableView(), R.id.redpacket_receive_nickname, "小林").findViewById(R.id.redpacket_receive_money).getVisibility() == View.VISIBLE);
		assertEquals("1.50 元", text(TestSupport.row(list.getRefreshableView(), R.id.redpacket_receive_nickname, "小林"), R.id.redpacket_receive_money));
	}

	@Test
	public void receivedListPagesByOffsetAndEmptyListOffersToSend() throws Exception {
		String me = newUser();
		login(me, "139" + me);
		RedPacketInfoActivity info = Robolectric.buildActivity(RedPacketInfoActivity.class).setup().get();
		// With nothing received, the empty layout and its send button show.
		TestSupport.waitFor(() -> info.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);
		info.findViewById(R.id.send_red_packet_button).performClick();
		assertTrue(TestSupport.next(info) instanceof SendRedPacket);
		for (int i = 1; i <= 12; i++)
			send("1", me, i);
		PullToRefreshListView list = info.findViewById(R.id.red_packet_list);
		drag(list, 600);
		// A pull down loads the first page of ten.
		waitCount(list, 10);
		// Newest first: the 0.12 packet is at position 0.
		assertEquals(0, position(list, TestSupport.row(list.getRefreshableView(), R.id.redpacket_receive_money, "0.12 元")));
		list.getRefreshableView().setSelection(10);
		// Scroll to the end and let the list settle, so the upward drag pulls from the bottom.
		TestSupport.idleFor(100);
		drag(list, -600);
		// A pull up appends the remaining two.
		waitCount(list, 12);
		drag(list, -600);
		TestSupport.waitFor(() -> !list.isRefreshing());
		// A further pull up finds nothing more: 12 rows plus the header, 13.
		assertEquals(13, list.getRefreshableView().getCount());
	}

	@Test
	public void sentTabShowsStatusesOpensDetailsAndResendsAnUnpaidPacket() throws Exception {
		String me = newUser(), a = newUser(), c = newUser();
		send("1", me, 100);
		// me receives 100 and opens it, then sets a pay password so sends from me get paid.
		open(me);
		call("/wallet/setpaypwd", "userId", me, "password", PWD);
		// 10 each to a and c, 20 in all, leaving me with 80; a then opens theirs.
		send(me, a + "," + c, 10);
		open(a);
		// 1000 is more than the 80 left, so this packet stays unpaid.
		String unpaid = send(me, a, 1000).get("message2").toString();
		login(me, "139" + me);
		RedPacketInfoActivity info = Robolectric.buildActivity(RedPacketInfoActivity.class).setup().get();
		info.findViewById(R.id.send_tab).performClick();
		PullToRefreshListView list = info.findViewById(R.id.sentPackets);
		waitCount(list, 2);
		View unpaidRow = TestSupport.row(list.getRefreshableView(), R.id.redpacket_send_status, "未充值"), paid = TestSupport.row(list.getRefreshableView(), R.id.redpacket_send_status, "1人已领");
		// The unpaid packet, sent last, is listed first.
		assertEquals(List.of(0, 1), List.of(position(list, unpaidRow), position(list, paid)));
		// The paid packet totals 2 × 10 = 20 hundredths.
		assertEquals("0.20 元", text(paid, R.id.redpacket_send_money));
		clickItem(list, paid);
		Activity detail = TestSupport.next(info);
		assertEquals("发给2位好友红包，共0.20 元", text(detail, R.id.send_summary));
		PullToRefreshListView details = detail.findViewById(R.id.details_list);
		waitCount(details, 2);
		// The opened share is listed before the unopened one.
		assertEquals(List.of(0, 1), List.of(position(details, TestSupport.row(details.getRefreshableView(), R.id.info_status, "已领取")), position(details, TestSupport.row(details.getRefreshableView(), R.id.info_status, "未领取"))));
		// Tapping the unpaid row restarts sending with that packet marked for resend.
		clickItem(list, unpaidRow);
		assertTrue(TestSupport.next(info) instanceof SendRedPacket);
		assertEquals("重新设置红包属性", toast());
		assertEquals(unpaid, PackRedPacket.resendId);
		assertTrue(PackRedPacket.isResend);
		// Signed in without opening the wallet first: the pay password is asked for, not set again.
		PackRedPacket pack = Robolectric.buildActivity(PackRedPacket.class,
				new Intent().putStringArrayListExtra("reviceId", new ArrayList<>(List.of(a)))).setup().get();
		// PackRedPacket loads hasPwd itself when the wallet was not opened.
		TestSupport.waitFor(() -> new UserSession(pack).getString("hasPwd") != null);
		((EditText) pack.findViewById(R.id.et_single_money)).setText("1");
		pack.findViewById(R.id.bt_send_packet).performClick();
		// 1 yuan for the one receiver is shown as a 1.00 total.
		assertEquals("共1.00 元", text(dialog().getWindow().getDecorView(), R.id.total_money));
		// Cleared, as the static flag would otherwise carry into later tests.
		PackRedPacket.isResend = false;
	}
}
