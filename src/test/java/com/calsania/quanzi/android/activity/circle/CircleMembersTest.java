/*
 * Drives a circle's member-management and invitation screens against the in-memory backend that
 * TestSupport exposes. Each test seeds users and a circle, signs one of them in, and opens the
 * screen through the circle home's menu. It then reads the backend tables to check what the screen
 * sent. join and member hold the backend object's lock around each circleMembers access, so they
 * use the same monitor as any other code locking on it.
 */
package com.calsania.quanzi.android.activity.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CircleMembersTest {
	private static void join(String circle, String user) {
		synchronized (TestSupport.backend()) {
			// Map.of gives an immutable map, so the row is copied into a LinkedHashMap that later
			// code can change or remove.
			TestSupport.backend().table("circleMembers").add(new LinkedHashMap<>(Map.of("circleId", circle, "userId", user)));
		}
	}

	private static boolean member(String circle, String user) {
		synchronized (TestSupport.backend()) {
			// True only when a single row matches both ids; equals is called on the arguments, so
			// a row with a null circleId or userId simply does not match.
			return TestSupport.backend().table("circleMembers").stream().anyMatch(m -> circle.equals(m.get("circleId")) && user.equals(m.get("userId")));
		}
	}

	@Test
	public void builderRemovesTheCheckedMember() {
		String builder = TestSupport.newUser("管理圈主"), a = TestSupport.newUser("被移除者"), b = TestSupport.newUser("留下者");
		String circle = TestSupport.newCircle(builder, "管理测试圈");
		join(circle, a);
		join(circle, b);
		TestSupport.login(builder);
		CircleUserManageActivity manage = (CircleUserManageActivity) TestSupport.next(CircleModifyTest.menuItem(circle, R.id.tv_menu_item_participant_manage));
		// Only a and b were added as rows, so a size of two means the builder is not among the
		// members offered for management.
		TestSupport.waitFor(() -> manage.users.size() == 2);
		// Nothing checked: nothing is sent.
		manage.findViewById(R.id.delete).performClick();
		assertEquals("没有可操作圈友", ShadowToast.getTextOfLatestToast());
		((CheckBox) TestSupport.row(manage.listView.getRefreshableView(), R.id.textView_nickName, "被移除者").findViewById(R.id.checkbox)).setChecked(true);
		// With only a's row checked, delete removes that one member and the screen finishes on
		// success.
		manage.findViewById(R.id.delete).performClick();
		TestSupport.waitFor(manage::isFinishing);
		assertEquals("移除成功", ShadowToast.getTextOfLatestToast());
		// Checks the backend itself: a is gone and b remains, so the removal touched only the
		// checked row.
		assertFalse(member(circle, a));
		assertTrue(member(circle, b));
	}

	@Test
	public void builderAloneSeesNoMembersToManage() {
		String builder = TestSupport.newUser("独居圈主");
		String circle = TestSupport.newCircle(builder, "独居圈");
		TestSupport.login(builder);
		CircleUserManageActivity manage = (CircleUserManageActivity) TestSupport.next(CircleModifyTest.menuItem(circle, R.id.tv_menu_item_participant_manage));
		// The empty text shows and the list is hidden, because with the builder alone there is
		// nobody to manage.
		TestSupport.waitFor(() -> manage.findViewById(R.id.emptyText).isShown());
		assertEquals(View.GONE, manage.listView.getVisibility());
	}

	@Test
	public void memberInvitesAUserWhoGetsACircleNotice() {
		String builder = TestSupport.newUser("邀请圈主"), me = TestSupport.newUser("邀请人");
		String circle = TestSupport.newCircle(builder, "邀请测试圈");
		join(circle, me);
		TestSupport.login(me);
		InviationActivity invite = (InviationActivity) TestSupport.next(CircleModifyTest.menuItem(circle, R.id.tv_menu_item_invite));
		TestSupport.waitFor(() -> invite.users.size() > 0);
		// The candidate list excludes both the inviter and the builder.
		assertFalse(invite.users.stream().anyMatch(u -> me.equals(u.id) || builder.equals(u.id)));
		String invitee = invite.users.get(0).id;
		TextView button = TestSupport.row(invite.listView.getRefreshableView(), R.id.nickname_invitation, invite.users.get(0).nickName)
				.findViewById(R.id.invite_button_invitation);
		button.performClick();
		// The label change shows that the invite request came back, and only then is the messages
		// table searched.
		TestSupport.waitFor(() -> "已邀请".equals(button.getText().toString()));
		Map<String, Object> notice = TestSupport.backend().table("messages").stream()
				.filter(m -> me.equals(m.get("from_id")) && invitee.equals(m.get("to_id"))).findFirst().get();
		// The expected value is a Long, so the stored type must also be Long for equals to hold;
		// otherId carries the circle id and garreZaContent the circle name.
		assertEquals(3L, notice.get("type"));
		assertEquals(circle, notice.get("otherId"));
		assertEquals("邀请测试圈", notice.get("garreZaContent"));
	}
}
