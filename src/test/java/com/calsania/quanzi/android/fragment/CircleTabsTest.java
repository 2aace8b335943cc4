/*
 * Robolectric tests of a circle's member and album tabs and of its top-right menu, with users,
 * circles and rows seeded through TestSupport. tab clicks a tab header and then looks the fragment
 * up by the ViewPager's tag for that position. menu opens the menu dialog and, when given a radio
 * id, checks that gender filter, which also closes the dialog. Each test then waits on the
 * fragment's own list or adapter until the asynchronous load settles before asserting.
 */
package com.calsania.quanzi.android.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.RadioButton;
import android.widget.TextView;

import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.TestSupport;
import com.calsania.quanzi.android.activity.CircleDataIndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CircleTabsTest {
	@SuppressWarnings("unchecked")
	private static <T> T tab(CircleDataIndexActivity a, int index) {
		// Index 1 clicks the album tab; any other index clicks the member tab.
		a.findViewById(index == 1 ? R.id.ll_circle_album : R.id.ll_circle_member).performClick();
		// FragmentPagerAdapter tags fragments android:switcher:<pager id>:<position>; the cast is
		// unchecked, so a wrong type fails at the caller's assignment.
		return (T) a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vPager_tab + ":" + index);
	}

	/** Opens the circle menu; checks a gender radio when one is given. */
	private static Dialog menu(CircleDataIndexActivity a, int radio) {
		a.findViewById(R.id.ib_top_right).performClick();
		Dialog menu = ShadowDialog.getLatestDialog();
		// 0 leaves the menu open so its items can be inspected.
		if (radio != 0) {
			((RadioButton) menu.findViewById(radio)).setChecked(true);
			assertFalse(menu.isShowing());
		}
		return menu;
	}

	private static void join(String circle, String user) {
		// Locked on the backend object, like the post seeding below, so the add does not
		// interleave with other code that synchronizes on it.
		synchronized (TestSupport.backend()) {
			TestSupport.backend().table("circleMembers").add(new HashMap<>(Map.of("circleId", circle, "userId", user)));
		}
	}

	@Test
	public void membersPageOnPullFilterByGenderAndFollow() {
		String builder = TestSupport.newUser("成员圈主", "gender", "男");
		String circle = TestSupport.newCircle(builder, "成员测试圈");
		// Even i gives women: 6 women and 5 men, so with the male builder the circle has 12
		// members, 6 of them women.
		for (int i = 0; i < 11; i++) {
			join(circle, TestSupport.newUser("成员" + i, "gender", i % 2 == 0 ? "女" : "男"));
		}
		TestSupport.login(builder);
		CircleDataIndexActivity a = TestSupport.openCircle(circle, 1);
		CirMemberFragment members = tab(a, 2);
		// The first page holds ten members.
		TestSupport.waitFor(() -> members.users.size() == 10);
		TestSupport.pull(members.listView, true);
		// The pull brings in the other two, all 12.
		TestSupport.waitFor(() -> members.users.size() == 12);
		menu(a, R.id.rb2);
		// rb2 keeps the 6 women.
		TestSupport.waitFor(() -> members.users.size() == 6);
		assertTrue(members.users.stream().allMatch(u -> "女".equals(u.gender)));
		String woman = members.users.get(0).id;
		members.listView.getRefreshableView().setSelection(0);
		// Scroll to the top and let the list settle so the first user's row is laid out for the
		// lookup.
		TestSupport.idleFor(100);
		TestSupport.row(members.listView.getRefreshableView(), R.id.nickname_tv, members.users.get(0).nickName).findViewById(R.id.follow_tv).performClick();
		// The follow is stored with the builder as initiative and the woman as passive.
		TestSupport.waitFor(() -> TestSupport.backend().table("follows").stream()
				.anyMatch(f -> builder.equals(f.get("initiative")) && woman.equals(f.get("passive"))));
	}

	@Test
	public void albumShowsEveryImageFiltersByGenderAndOpensTheViewer() {
		String man = TestSupport.newUser("相册男", "gender", "男"), woman = TestSupport.newUser("相册女", "gender", "女");
		String circle = TestSupport.newCircle(man, "相册测试圈");
		long now = System.currentTimeMillis();
		synchronized (TestSupport.backend()) {
			// The man's post has two images and is a minute old; the woman's has one and is half a
			// minute old.
			for (String[] p : new String[][] {{man, "a1.jpg,a2.jpg", "60000"}, {woman, "b1.jpg", "30000"}}) {
				TestSupport.backend().table("posts").add(new HashMap<>(Map.of("id", TestSupport.backend().newId(), "userId", p[0], "content", "相册",
						"images", p[1], "pubDateTime", now - Long.parseLong(p[2]), "circles", List.of(circle))));
			}
		}
		TestSupport.login(woman);
		CircleDataIndexActivity a = TestSupport.openCircle(circle, 1);
		CirAblumFragment album = tab(a, 1);
		// Three images across both posts.
		TestSupport.waitFor(() -> album.adapter.getCount() == 3);
		menu(a, R.id.rb1);
		// rb1 keeps only the man's two images.
		TestSupport.waitFor(() -> album.adapter.getCount() == 2);
		album.gridView.getRefreshableView().performItemClick(null, 1, 1);
		Intent viewer = org.robolectric.Shadows.shadowOf(a).getNextStartedActivity();
		assertTrue(viewer.getComponent().getClassName().endsWith("image.ImageViewPager"));
		// The viewer opens at the tapped position.
		assertEquals(1, viewer.getIntExtra("index", -1));
	}

	@Test
	public void recommendedOverviewListsMembersOfRecommendedCirclesAndOffersOnlyTheFilter() {
		String u = TestSupport.newUser("推荐成员"), other = TestSupport.newUser("普通成员");
		// Only this circle gets mark 1L; its members should appear and the other circle's should
		// not.
		TestSupport.newCircle(u, "推荐测试圈", "mark", 1L);
		TestSupport.newCircle(other, "普通测试圈");
		TestSupport.login(u);
		// A null circle with type 3 opens the recommended overview.
		CircleDataIndexActivity a = TestSupport.openCircle(null, 3);
		assertEquals(a.getString(R.string.recommend_circle_des), ((TextView) a.findViewById(R.id.tv_top_title)).getText().toString());
		CirMemberFragment members = tab(a, 2);
		TestSupport.waitFor(() -> members.users.stream().anyMatch(m -> u.equals(m.id)));
		assertFalse(members.users.stream().anyMatch(m -> other.equals(m.id)));
		// Opened without a radio so the dialog stays up; only the gender filter is offered.
		Dialog menu = menu(a, 0);
		assertFalse(menu.findViewById(R.id.tv_menu_item_join).isShown());
		assertFalse(menu.findViewById(R.id.tv_menu_item_detail).isShown());
		assertTrue(menu.findViewById(R.id.rb1).isShown());
	}
}
