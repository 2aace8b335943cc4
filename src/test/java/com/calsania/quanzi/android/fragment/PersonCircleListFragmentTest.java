/*
 * Tests for the circle list, the first page of the main screen's pager. Circles are created in the
 * backend for a logged-in user, and the tests check the group titles and the circles in each
 * group. A tap opens CircleDataIndexActivity with a type_key that depends on the row's group, and
 * a circlechange broadcast reloads the list. Other checks cover the placeholder shown when there
 * are no circles and, by removing the backend route, the error view, retry and a failed pull. The
 * 1000dp height gives a tall screen, so more rows have views at once.
 */
package com.calsania.quanzi.android.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.TestSupport;
import com.calsania.quanzi.android.activity.CircleDataIndexActivity;
import com.calsania.quanzi.android.activity.PersonDataIndexActivity;
import com.calsania.quanzi.android.activity.circle.HotCircleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class PersonCircleListFragmentTest {
	/**
	 * Relies on the pager adapter's getItem(0) returning the fragment already on screen, since the
	 * tests read its view and fields.
	 */
	private static PersonCircleListFragment open(String user) {
		TestSupport.login(user);
		PersonDataIndexActivity a = Robolectric.buildActivity(PersonDataIndexActivity.class).setup().get();
		return (PersonCircleListFragment) ((android.support.v4.app.FragmentPagerAdapter) ((ViewPager) a.findViewById(R.id.index_pager)).getAdapter()).getItem(0);
	}

	private static boolean shown(PersonCircleListFragment f, int id) {
		return f.getView().findViewById(id).getVisibility() == View.VISIBLE;
	}

	@Test
	public void myCirclesComeInThreeGroupsOpenWithTheirTypeAndReloadOnCircleChange() {
		Backend b = TestSupport.backend();
		String me = TestSupport.newUser("圈主");
		String mine = TestSupport.newCircle(me, "我的读书角"), other = TestSupport.newUser("别人");
		String joined = TestSupport.newCircle(other, "别人的球队");
		// A circle of another user with mark 1 lands under the recommended title, which always
		// comes first as group 0.
		TestSupport.newCircle(other, "推荐的茶社", "mark", 1L);
		PersonCircleListFragment f = open(me);
		// Two groups appear, recommended and created. The joined group shows up only once a
		// membership exists.
		TestSupport.waitFor(() -> f.groupTitles.size() == 2);
		assertTrue(f.groupTitles.get(0).startsWith("推荐圈子("));
		assertEquals("我建立的圈子(1)", f.groupTitles.get(1));
		assertEquals(mine, f.groupedCircles.get(1).get(0).id);
		TestSupport.idleFor(100);
		TestSupport.row(f.refreshList.getRefreshableView(), R.id.circle_item_name, "我的读书角").performClick();
		Intent open = shadowOf(f.getActivity()).getNextStartedActivity();
		assertEquals(CircleDataIndexActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(mine, open.getStringExtra("circleId"));
		// A circle the user created opens with type_key 1. A recommended one opens with 5, as
		// checked below.
		assertEquals(1, open.getIntExtra("type_key", 0));
		TestSupport.row(f.refreshList.getRefreshableView(), R.id.circle_item_name, "推荐的茶社").performClick();
		assertEquals(5, shadowOf(f.getActivity()).getNextStartedActivity().getIntExtra("type_key", 0));
		synchronized (b) {
			// The membership is written straight into the table, so the fragment can only learn of
			// it by reloading.
			b.table("circleMembers").add(new HashMap<>(Map.of("circleId", joined, "userId", me)));
		}
		// The broadcast makes the fragment reload, which adds the joined group as index 2.
		f.getActivity().sendBroadcast(new Intent("com.calsania.quanzi.android.circlechange"));
		TestSupport.waitFor(() -> f.groupTitles.size() == 3);
		assertEquals("我加入的圈子(1)", f.groupTitles.get(2));
		assertEquals("别人的球队", f.groupedCircles.get(2).get(0).name);
	}

	@Test
	public void noCirclesShowThePlaceholderAndAFailedLoadTheRetry() {
		Backend b = TestSupport.backend();
		PersonCircleListFragment f = open(TestSupport.newUser("新人"));
		TestSupport.waitFor(() -> shown(f, R.id.placeholder_item));
		assertEquals(0, f.groupTitles.size());
		// With no circles, the placeholder's link leads to HotCircleActivity.
		f.getView().findViewById(R.id.placeholder_hot_circle_link).performClick();
		assertEquals(HotCircleActivity.class.getName(), shadowOf(f.getActivity()).getNextStartedActivity().getComponent().getClassName());

		// Without this route the circle request fails. The removed route is kept so it can be
		// restored.
		Backend.Route route = b.routes.remove("/circle/findcirclebyuserfocus");
		try {
			PersonCircleListFragment g = open("3");
			TestSupport.waitFor(() -> shown(g, R.id.load_error_layout));
			b.routes.put("/circle/findcirclebyuserfocus", route);
			g.getView().findViewById(R.id.load_error_retry_view).performClick();
			TestSupport.waitFor(() -> g.groupTitles.size() > 0);
			// After a successful retry, neither the error view nor the loading view is shown.
			assertTrue(!shown(g, R.id.load_error_layout) && !shown(g, R.id.loading_layout));
			// A pull that fails keeps the list.
			b.routes.remove("/circle/findcirclebyuserfocus");
			// setRefreshing starts a pull, and the wait lasts until the refresh ends.
			g.refreshList.setRefreshing();
			TestSupport.waitFor(() -> !g.refreshList.isRefreshing());
			assertTrue(g.groupTitles.size() > 0 && !shown(g, R.id.load_error_layout));
		} finally {
			// Restores the route even when an assertion fails, so the tests that follow have it.
			b.routes.put("/circle/findcirclebyuserfocus", route);
		}
	}
}
