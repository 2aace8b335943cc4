/*
 * Checks the hot circle list and its name search. The list ranks circles by member count and pages
 * them ten at a time. The first test gives the private circle 25 members and the public one 15,
 * then adds twelve more circles so that a second page exists. Tapping a public row starts the
 * circle home, while a private one raises a join dialog. The second test pages a keyword search,
 * then clears it to get the hot list back.
 */
package com.calsania.quanzi.android.activity.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.TestSupport;
import com.calsania.quanzi.android.activity.CircleDataIndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HotCircleTest {
	/**
	 * Finds the row by its visible title, so the row must be laid out on screen when this is
	 * called.
	 */
	private static void tap(HotCircleActivity hot, String name) {
		TestSupport.row(hot.listView.getRefreshableView(), R.id.textview_circle_title, name).performClick();
	}

	@Test
	public void hotListPagesOpensPublicCirclesAndJoinsAPrivateOneFromTheDialog() {
		String me = TestSupport.newUser("热门用户"), builder = TestSupport.newUser("热门圈主");
		String closed = TestSupport.newCircle(builder, "最热私密圈", "isPublic", false);
		String open = TestSupport.newCircle(builder, "次热公开圈");
		for (int i = 0; i < 40; i++) {
			// Rows with i below 25 go to the private circle and the other 15 to the public one,
			// which fixes their order at the top.
			Map<String, Object> m = new LinkedHashMap<>(Map.of("circleId", i < 25 ? closed : open, "userId", "x" + i));
			TestSupport.backend().table("circleMembers").add(m);
		}
		for (int i = 0; i < 12; i++) {
			TestSupport.newCircle(builder, "热门凑数圈" + i);
		}
		TestSupport.login(me);
		HotCircleActivity hot = Robolectric.buildActivity(HotCircleActivity.class).setup().get();
		// The first page holds ten of the fourteen circles.
		TestSupport.waitFor(() -> hot.circles.size() == 10);
		assertEquals("最热私密圈", hot.circles.get(0).name);
		assertEquals("次热公开圈", hot.circles.get(1).name);
		// The pull adds to the list rather than replacing it, so more than ten rows means a second
		// page arrived.
		TestSupport.pull(hot.listView, true);
		TestSupport.waitFor(() -> hot.circles.size() > 10);
		// Scrolls back to the top and idles so the top rows are laid out again before tap looks
		// them up.
		hot.listView.getRefreshableView().setSelection(0);
		TestSupport.idleFor(100);
		tap(hot, "次热公开圈");
		assertEquals(CircleDataIndexActivity.class.getName(), org.robolectric.Shadows.shadowOf(hot).getNextStartedActivity().getComponent().getClassName());
		tap(hot, "最热私密圈");
		Dialog join = ShadowDialog.getLatestDialog();
		// Confirming the dialog writes my membership into circleMembers.
		join.findViewById(R.id.positive).performClick();
		TestSupport.waitFor(() -> TestSupport.backend().table("circleMembers").stream().anyMatch(m -> closed.equals(m.get("circleId")) && me.equals(m.get("userId"))));
	}

	@Test
	public void searchByNamePagesTheKeywordReportsNoResultAndClearingReturnsToHot() {
		for (int i = 0; i < 12; i++) {
			TestSupport.newCircle(TestSupport.newUser("搜索圈主"), "甲乙搜索圈" + i);
		}
		HotCircleActivity hot = Robolectric.buildActivity(HotCircleActivity.class).setup().get();
		TestSupport.waitFor(() -> hot.circles.size() > 0);
		hot.findViewById(R.id.search_sure).performClick();
		assertEquals("请输入圈子名称", ShadowToast.getTextOfLatestToast());
		hot.searchEdit.setText("乙搜索");
		hot.findViewById(R.id.search_sure).performClick();
		// The keyword matches the middle of the names, and the first page of the twelve matches
		// holds ten.
		TestSupport.waitFor(() -> hot.circles.size() == 10 && hot.circles.stream().allMatch(c -> c.name.startsWith("甲乙搜索圈")));
		TestSupport.pull(hot.listView, true);
		TestSupport.waitFor(() -> hot.circles.size() == 12);
		hot.searchEdit.setText("不存在的圈名");
		hot.findViewById(R.id.search_sure).performClick();
		TestSupport.waitFor(() -> ShadowToast.showedToast("没有结果"));
		assertTrue(hot.circles.isEmpty());
		hot.findViewById(R.id.search_cleanButton).performClick();
		// Clearing drops the keyword: ten rows come back and the first is no longer a search
		// circle.
		TestSupport.waitFor(() -> hot.circles.size() == 10 && !hot.circles.get(0).name.startsWith("甲乙搜索圈"));
	}
}
