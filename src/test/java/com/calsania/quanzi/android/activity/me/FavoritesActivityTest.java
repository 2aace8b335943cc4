/*
 * Tests the favorites list: paging newest first, removing an entry from a row's menu, and the
 * empty placeholder. Rows are seeded directly into the backend "collects" table with posts from
 * Posts.add, and the activity is opened from the Me tab.
 */
package com.calsania.quanzi.android.activity.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.TestSupport;
import com.calsania.quanzi.android.activity.garreza.Posts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class FavoritesActivityTest {
	@Test
	public void favouritesPageNewestFirstAndUncollectRemovesTheRow() {
		Backend b = TestSupport.backend();
		String me = Posts.user(b, "收藏者", "男"), circle = Posts.circle(b, "运动");
		for (int i = 0; i < 12; i++) {
			// The loop index goes to Posts.add for every post; the test expects "藏11", the last
			// one added, to come first.
			b.table("collects").add(new LinkedHashMap<>(Map.of("garreZaId", Posts.add(b, "2", "藏" + i, circle, i, null, null, null), "userId", me)));
		}
		FavoritesActivity a = (FavoritesActivity) Posts.fromMeTab(me, R.id.favorites_layout);
		ListView rows = a.listView.getRefreshableView();
		// The first load holds ten rows, and pulling with false fetches the remaining two.
		TestSupport.waitFor(() -> a.favorites.size() == 10);
		assertEquals("藏11", a.favorites.get(0).content);
		Posts.pull(a.listView, false);
		TestSupport.waitFor(() -> a.favorites.size() == 12);
		// The row's "more" button opens a menu whose favorite item removes the post from
		// favorites.
		a.favoritesAdapter.getView(0, null, rows).findViewById(R.id.more).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.favorite).performClick();
		TestSupport.waitFor(() -> a.favorites.size() == 11);
		assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
		// Exactly one of the twelve backend records for this user is gone.
		assertEquals(11, b.table("collects").stream().filter(r -> me.equals(r.get("userId"))).count());
	}

	@Test
	public void noFavouritesShowsTheHint() {
		FavoritesActivity a = (FavoritesActivity) Posts.fromMeTab(Posts.user(TestSupport.backend(), "空藏", "女"), R.id.favorites_layout);
		// A user with no favorites gets the placeholder and an empty list.
		TestSupport.waitFor(() -> a.placeholderView.isShown());
		assertTrue(a.favorites.isEmpty());
	}
}
