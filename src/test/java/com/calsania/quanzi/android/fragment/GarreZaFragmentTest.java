/*
 * Robolectric tests of a circle's posts fragment and album fragment as hosted by
 * CircleDataIndexActivity. Posts are seeded through the Posts helper into the in-memory backend,
 * and the activity is opened with an Intent carrying type_key 1 and a circleId. The tests cover a
 * first page of ten posts, pulling up and down, the gender filter dialog, the hot-tag chips and
 * the tag screen, the hint shown for an empty circle, and the album grid that opens the image
 * viewer. They also cover a praise reply that arrives after its list row has been reused. Progress
 * is observed through fragment fields such as saids, listView and adapter.
 */
package com.calsania.quanzi.android.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.TestSupport;
import com.calsania.quanzi.android.activity.CircleDataIndexActivity;
import com.calsania.quanzi.android.activity.garreza.GarreZaByTagFromCircleActivity;
import com.calsania.quanzi.android.activity.garreza.Posts;
import com.calsania.quanzi.android.entity.vo.GarreZaVO;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class GarreZaFragmentTest {
	@Test
	public void circlePostsPageBothWaysFilterByGenderAndOpenATag() {
		Backend b = TestSupport.backend();
		String circle = Posts.circle(b, "运动", "1", "2", "3");
		// The fifth argument sets list order, with smaller values first: 男帖1 (11) leads, 女帖 (60)
		// ends up last, and 新帖 (0) later jumps to the top. Only 男帖1 gets t1.
		for (int i = 1; i <= 11; i++) {
			Posts.add(b, "1", "男帖" + i, circle, 10 + i, null, null, i == 1 ? "t1" : null);
		}
		Posts.add(b, "2", "女帖", circle, 60, null, null, null);
		TestSupport.login("3");
		Intent intent = new Intent().putExtra("type_key", 1).putExtra("circleId", circle).putExtra("circleName", "圈");
		CircleDataIndexActivity a = Robolectric.buildActivity(CircleDataIndexActivity.class, intent).setup().get();
		// The posts fragment is the first fragment the activity adds.
		GarreZaFragment f = (GarreZaFragment) a.getSupportFragmentManager().getFragments().get(0);
		// Twelve posts exist, but the first load holds 10, so two are left for paging.
		TestSupport.waitFor(() -> f.saids.size() == 10 && f.listView.getVisibility() == View.VISIBLE);
		assertEquals("男帖1", f.saids.get(0).content);
		// Hot tags of the circle: one chip after the label.
		TestSupport.waitFor(() -> f.tagScrollView.getVisibility() == View.VISIBLE);
		LinearLayout chips = f.tagScrollView.findViewById(R.id.tag_container);
		// Child 0 of the container is the label, so the first chip is at index 1.
		assertEquals("美食", ((TextView) chips.getChildAt(1)).getText().toString());
		// Pull up: the older two; again: nothing more, the list stays.
		Posts.pull(f.listView, false);
		// Pulling up appends the remaining two posts, which brings the total to 12, with 女帖 last
		// because it has the largest value.
		TestSupport.waitFor(() -> f.saids.size() == 12 && !f.listView.isRefreshing());
		assertEquals("女帖", f.saids.get(11).content);
		// A second pull up finds nothing more and must leave the 12 posts untouched.
		Posts.pull(f.listView, false);
		TestSupport.waitFor(() -> !f.listView.isRefreshing());
		assertEquals(12, f.saids.size());
		// Pull down brings a post published meanwhile to the top.
		Posts.add(b, "2", "新帖", circle, 0, null, null, null);
		Posts.pull(f.listView, true);
		TestSupport.waitFor(() -> f.saids.size() == 13);
		assertEquals("新帖", f.saids.get(0).content);
		// The menu's gender filter: women only.
		a.findViewById(R.id.ib_top_right).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.rb2).performClick();
		// Option rb2 keeps only user 2's posts here, 女帖 and 新帖, so two remain and the newer 新帖
		// stays first.
		TestSupport.waitFor(() -> f.saids.size() == 2 && f.listView.getVisibility() == View.VISIBLE);
		assertEquals("新帖", f.saids.get(0).content);
		// A tag chip opens that tag's posts in the circle.
		chips.getChildAt(1).performClick();
		GarreZaByTagFromCircleActivity byTag = (GarreZaByTagFromCircleActivity) TestSupport.next(a);
		ListView rows = ((PullToRefreshListView) byTag.findViewById(R.id.dummyList)).getRefreshableView();
		// Header rows are subtracted, so the tag screen must show exactly one post.
		TestSupport.waitFor(() -> rows.getCount() - rows.getHeaderViewsCount() == 1);
	}

	@Test
	public void aPraiseAnsweredAfterItsRowWasReusedLeavesTheOtherPostsRow() {
		Backend b = TestSupport.backend();
		String circle = Posts.circle(b, "运动", "2", "3");
		String praised = Posts.add(b, "2", "赞过", circle, 1, null, null, null);
		for (String user : new String[] { "2", "3" })
			b.table("praises").add(new HashMap<>(Map.of("garreZaId", praised, "userId", user)));
		Posts.add(b, "2", "未赞", circle, 2, null, null, null);
		// Eight more posts fill the page to 10, so the list can scroll the tapped rows away.
		for (int i = 3; i <= 10; i++)
			Posts.add(b, "2", "帖" + i, circle, i, null, null, null);
		TestSupport.login("3");
		ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
		Intent intent = new Intent().putExtra("type_key", 1).putExtra("circleId", circle);
		GarreZaFragment f = (GarreZaFragment) Robolectric.buildActivity(CircleDataIndexActivity.class, intent).setup().get()
				.getSupportFragmentManager().getFragments().get(0);
		TestSupport.waitFor(() -> f.saids.size() == 10 && f.listView.getVisibility() == View.VISIBLE);
		ListView list = f.listView.getRefreshableView();
		// Unpraise, then praise: each answer comes once the tapped row shows a post further down.
		for (String content : new String[] { "赞过", "未赞" }) {
			list.setSelection(0);
			TestSupport.idleFor(100);
			View row = TestSupport.row(list, R.id.text, content);
			// 赞过 (value 1) is at index 0 and 未赞 (value 2) is at index 1, because smaller values
			// sort first.
			GarreZaVO post = f.saids.get("赞过".equals(content) ? 0 : 1);
			boolean before = post.isParise;
			// Holding the backend's monitor holds back the praise reply. Meanwhile the list
			// scrolls, 60 px at a time for up to 50 steps, until the row is detached or shows
			// another post.
			synchronized (b) {
				row.findViewById(R.id.heartimg).performClick();
				for (int i = 0; i < 50 && (row.getParent() != list || content.equals(((TextView) row.findViewById(R.id.text)).getText().toString())); i++) {
					list.scrollListBy(60);
					TestSupport.idleFor(20);
				}
			}
			TestSupport.waitFor(() -> post.isParise != before);
			assertEquals(list, row.getParent());
			// The reused row now shows a post with no praises, so an empty count proves that the
			// late reply did not write into it.
			assertEquals("", ((TextView) row.findViewById(R.id.praiseCount)).getText().toString());
		}
		list.setSelection(0);
		TestSupport.idleFor(100);
		// Unpraising takes 赞过 from 2 to 1, and praising takes 未赞 from 0 to 1.
		assertEquals("(1)", ((TextView) TestSupport.row(list, R.id.text, "赞过").findViewById(R.id.praiseCount)).getText().toString());
		assertEquals("(1)", ((TextView) TestSupport.row(list, R.id.text, "未赞").findViewById(R.id.praiseCount)).getText().toString());
	}

	@Test
	public void anEmptyCircleShowsThePublishHint() {
		Backend b = TestSupport.backend();
		TestSupport.login("3");
		// The circle has user 3 as its only member and no posts, which is what brings up the
		// publish hint.
		Intent intent = new Intent().putExtra("type_key", 1).putExtra("circleId", Posts.circle(b, "运动", "3"));
		CircleDataIndexActivity a = Robolectric.buildActivity(CircleDataIndexActivity.class, intent).setup().get();
		View hint = a.findViewById(R.id.publish_hint);
		TestSupport.waitFor(() -> hint.isShown());
		hint.performClick();
		// The regex strips everything up to the last dot, leaving only the simple class name.
		assertEquals("GarreZaPublishActivity", shadowOf(a).getNextStartedActivity().getComponent().getShortClassName().replaceAll(".*\\.", ""));
	}

	@Test
	public void albumTabShowsEveryImageOfTheCirclesPostsAndOpensTheViewer() {
		Backend b = TestSupport.backend();
		String circle = Posts.circle(b, "运动", "3");
		// The first post gets two images (one uploaded file and x.jpg), the second gets one, and
		// the third gets none, giving a grid of three.
		b.find("posts", "id", Posts.add(b, "3", "两张", circle, 5, null, null, null)).put("images", b.saveUpload("crisaidImages", new byte[1]) + ",x.jpg");
		b.find("posts", "id", Posts.add(b, "3", "一张", circle, 9, null, null, null)).put("images", "y.jpg");
		Posts.add(b, "3", "无图", circle, 12, null, null, null);
		TestSupport.login("3");
		Intent intent = new Intent().putExtra("type_key", 1).putExtra("circleId", circle);
		CircleDataIndexActivity a = Robolectric.buildActivity(CircleDataIndexActivity.class, intent).setup().get();
		a.findViewById(R.id.ll_circle_album).performClick();
		CirAblumFragment f = (CirAblumFragment) a.getSupportFragmentManager().getFragments().get(1);
		TestSupport.waitFor(() -> f.adapter.getCount() == 3 && f.gridView.isShown());
		// Position 2 is the third image, which belongs to 一张, and its index must reach the viewer
		// unchanged.
		f.gridView.getRefreshableView().performItemClick(null, 2, 0);
		Intent viewer = shadowOf(a).getNextStartedActivity();
		assertEquals(2, viewer.getIntExtra("index", 0));
		assertTrue(viewer.getBooleanExtra("from", false));
		assertEquals("一张", f.adapter.getImageUrls().get(2).garreZa.content);
		// Starting the viewer with the captured Intent checks that the extras are enough for it to
		// set up.
		assertEquals("ImageViewPager", Robolectric.buildActivity(com.calsania.quanzi.android.activity.image.ImageViewPager.class, viewer).setup().get().getClass().getSimpleName());
	}
}
