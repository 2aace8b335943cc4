/*
 * Drives the circle screen as different users would, through the menu dialog that opens from its
 * refresh view, and checks the result against the backend's tables. Each test creates its own
 * users and circles through TestSupport, logs one in, and opens the circle with
 * TestSupport.openCircle. Work that runs off the main thread is awaited with TestSupport.waitFor
 * on a toast or a flag before anything is asserted.
 */
package com.calsania.quanzi.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CircleDataIndexActivityTest {
	/**
	 * Clicking the refresh view opens the menu, and the latest shown dialog is taken to be that
	 * menu, so each action must reopen it first.
	 */
	private static Dialog menu(CircleDataIndexActivity a) {
		a.refreshView.performClick();
		return ShadowDialog.getLatestDialog();
	}

	/**
	 * Scans the circleMembers table for a row with both ids while holding the backend's monitor,
	 * so the read never overlaps other code that synchronizes on the same object.
	 */
	private static boolean member(String circleId, String userId) {
		synchronized (TestSupport.backend()) {
			return TestSupport.backend().table("circleMembers").stream().anyMatch(m -> circleId.equals(m.get("circleId")) && userId.equals(m.get("userId")));
		}
	}

	@Test
	public void joinThenLeaveThroughTheMenuWithBroadcastsAndShowDetails() {
		String me = TestSupport.newUser("入圈者");
		String circle = TestSupport.newCircle(TestSupport.newUser("建圈人"), "入退测试圈", "classes", "社区");
		TestSupport.login(me);
		CircleDataIndexActivity a = TestSupport.openCircle(circle, 1);
		// Before the user joins, the menu's join item offers to join.
		TextView join = menu(a).findViewById(R.id.tv_menu_item_join);
		assertEquals("加入", join.getText().toString());
		join.performClick();
		// The toast marks the end of the join request, so the membership and broadcast checks only
		// run after the backend has answered.
		TestSupport.waitFor(() -> ShadowToast.showedToast("加入成功"));
		assertTrue(member(circle, me));
		// Other screens learn of the change through this community-update broadcast, which the
		// shadow application records.
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
				.anyMatch(b -> "com.calsania.quanzi.action_community_update".equals(b.getAction())));
		// The menu is reopened rather than reused, and its join item now offers to leave.
		join = menu(a).findViewById(R.id.tv_menu_item_join);
		assertEquals("取消加入", join.getText().toString());
		join.performClick();
		TestSupport.waitFor(() -> ShadowToast.showedToast("退出成功"));
		assertFalse(member(circle, me));
		// Leaving also resets the screen's own join view, not just the menu item.
		assertEquals("加入", a.joinView.getText().toString());
		menu(a).findViewById(R.id.tv_menu_item_detail).performClick();
		// The detail item starts another activity, and the details shown there come from the
		// circle's data, such as its name and its founder's nickname.
		android.app.Activity detail = TestSupport.next(a);
		assertEquals("入退测试圈", ((TextView) detail.findViewById(R.id.circle_info_more_name)).getText().toString());
		assertEquals("建圈人", ((TextView) detail.findViewById(R.id.circle_data_founder)).getText().toString());
	}

	@Test
	public void builderDissolvesAfterConfirming() {
		String builder = TestSupport.newUser("解散者");
		String circle = TestSupport.newCircle(builder, "解散测试圈");
		TestSupport.login(builder);
		CircleDataIndexActivity a = TestSupport.openCircle(circle, 1);
		Dialog m = menu(a);
		// For the circle's builder the menu hides the invite row and offers to dissolve.
		assertEquals(View.GONE, m.findViewById(R.id.rl_menu_item_invite).getVisibility());
		m.findViewById(R.id.tv_menu_item_dissolve).performClick();
		// Dissolving needs a second tap on the confirm dialog's button; the screen then finishes
		// and the circle's row is gone.
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
		TestSupport.waitFor(a::isFinishing);
		assertNull(TestSupport.backend().find("circles", "id", circle));
	}

	@Test
	public void missingCircleClosesAndFullCircleAndVisitorCannotJoin() {
		TestSupport.login(TestSupport.newUser("路人"));
		// The id was never created, so the screen finishes at once and shows the not-found toast.
		assertTrue(TestSupport.openCircle("987654", 1).isFinishing());
		assertTrue(ShadowToast.showedToast("抱歉!您查找的圈子不存在"));
		CircleDataIndexActivity a = TestSupport.openCircle(TestSupport.newCircle(TestSupport.newUser("满员圈主"), "满员圈", "ceiling", 1L), 5);
		menu(a).findViewById(R.id.tv_menu_item_join).performClick();
		TestSupport.waitFor(() -> ShadowToast.showedToast("圈子人数已满"));
		// A refused join leaves the circle's isFocus flag false.
		assertFalse(a.circle.isFocus);
		// After logout2 the join item no longer sends a request but shows a dialog with a yes
		// button.
		new com.calsania.quanzi.android.util.UserSession(a).logout2();
		menu(a).findViewById(R.id.tv_menu_item_join).performClick();
		assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.dlg_yes).isShown());
	}
}
