/*
 * A Robolectric test of the community circle's post list: it seeds three posts, logs in one member
 * and saves a location, then acts on rows built fresh from the fragment's adapter. Each action,
 * praise, collect, follow, delete, tag chip and blacklist, is checked in both the fragment's list
 * and the backend tables, so the steps depend on each other's order. The delete removes the
 * viewer's own post first, which leaves only the other member's rows for the blacklist step to
 * clear.
 */
package com.calsania.quanzi.android.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.TestSupport;
import com.calsania.quanzi.android.activity.circle.CommunityCircleActivity;
import com.calsania.quanzi.android.activity.garreza.Posts;
import com.calsania.quanzi.android.util.UserSession;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.IntFunction;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class CommunityGarreZaFragmentTest {
	@Test
	public void communityPostsWithTagsPraiseCollectFollowDeleteAndBlacklist() {
		Backend b = TestSupport.backend();
		String me = Posts.user(b, "社区甲", "男"), other = Posts.user(b, "社区乙", "女");
		// Both users are members of the community.
		String community = Posts.circle(b, "社区", me, other);
		// The smaller number sorts nearer the top, so the order is own post (1), then 5, then this
		// tagged post (10).
		String pet = Posts.add(b, other, "猫咪晒太阳", community, 10, 36.06, 103.84, "t3");
		Posts.add(b, other, "今晚停水", community, 5, 36.07, 103.84, null);
		Posts.add(b, me, "我的帖", community, 1, null, null, null);
		TestSupport.login(me);
		// The saved location equals the tagged post's coordinates, so its distance is 0m.
		new UserSession(org.robolectric.RuntimeEnvironment.getApplication()).saveLocation(new double[] {36.06, 103.84});
		CommunityCircleActivity a = Robolectric.buildActivity(CommunityCircleActivity.class).setup().get();
		// The fragment list can be null until the fragment is attached.
		TestSupport.waitFor(() -> a.getSupportFragmentManager().getFragments() != null);
		CommunityGarreZaFragment f = (CommunityGarreZaFragment) a.getSupportFragmentManager().getFragments().get(0);
		TestSupport.waitFor(() -> f.garreZaList.size() == 3 && f.listView.isShown());
		assertEquals("0m", f.garreZaList.get(2).distance);
		ListView list = f.listView.getRefreshableView();
		// Builds a fresh row view without a convertView on every call, so each reflects the
		// current data.
		IntFunction<View> row = i -> f.adapter.getView(i, null, list);
		// Praise and unpraise the second row.
		View second = row.apply(1);
		second.findViewById(R.id.heartimg).performClick();
		// One praise shows (1); unpraising shows an empty count.
		TestSupport.waitFor(() -> "(1)".equals(((TextView) second.findViewById(R.id.praiseCount)).getText().toString()));
		assertNotNull(b.find("praises", "userId", me));
		second.findViewById(R.id.heartimg).performClick();
		TestSupport.waitFor(() -> "".equals(((TextView) second.findViewById(R.id.praiseCount)).getText().toString()));
		assertNull(b.find("praises", "userId", me));
		// Collect and follow from the "more" menu.
		row.apply(1).findViewById(R.id.more).performClick();
		// The more menu's favorite item collects the post.
		ShadowDialog.getLatestDialog().findViewById(R.id.favorite).performClick();
		TestSupport.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
		assertNotNull(b.find("collects", "userId", me));
		row.apply(1).findViewById(R.id.more).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.friend).performClick();
		TestSupport.waitFor(() -> "关注成功！".equals(ShadowToast.getTextOfLatestToast()));
		assertNotNull(b.find("follows", "initiative", me));
		// Delete one's own post after the confirmation.
		row.apply(0).findViewById(R.id.more).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.delete).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
		TestSupport.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
		// Only the other user's two posts remain.
		assertEquals(2, f.garreZaList.size());
		assertNull(b.find("posts", "userId", me));
		// The hot tag chip opens that tag's community posts.
		LinearLayout chips = f.tagScrollView.findViewById(R.id.tag_container);
		// Two children: the label and one chip for tag t3.
		TestSupport.waitFor(() -> chips.getChildCount() == 2);
		chips.getChildAt(1).performClick();
		android.app.Activity byTag = TestSupport.next(a);
		ListView tagRows = ((PullToRefreshListView) byTag.findViewById(R.id.dummyList)).getRefreshableView();
		// Only the tagged post is listed beyond the header.
		TestSupport.waitFor(() -> tagRows.getCount() - tagRows.getHeaderViewsCount() == 1);
		// Position 1 is the first data row after the header.
		assertEquals(pet, ((com.calsania.quanzi.android.entity.vo.GarreZaVO) tagRows.getItemAtPosition(1)).garreZaId);
		// Blacklisting the author drops all of their rows.
		row.apply(0).findViewById(R.id.more).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.black_list).performClick();
		// Every remaining row is by the blacklisted author, so the list empties.
		TestSupport.waitFor(() -> f.garreZaList.isEmpty());
		assertFalse(b.table("blacklist").isEmpty());
	}
}
