/*
 * Covers blocking a post's author and undoing it from the blacklist screen. A post is seeded for
 * the owner, and its menu is used first to follow and then to block. The test checks the backend
 * "blacklist" table through blocked and the activity's users list and adapter. The second test
 * deletes the backend row behind an open list, so removing it is refused.
 */
package com.calsania.quanzi.android.activity.me;

import static com.calsania.quanzi.android.activity.me.FollowListsTest.button;
import static com.calsania.quanzi.android.activity.me.FollowListsTest.follows;
import static com.calsania.quanzi.android.activity.me.MyHomePageTest.add;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.content.*;
import android.view.*;
import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.TestSupport;
import com.calsania.quanzi.android.activity.garreza.GarreZaDetailActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class BlacklistTest {
	/**
	 * Reads the table under the backend's lock, which the app's requests also take; true when a
	 * row has from as "initiative" and to as "passive".
	 */
	static boolean blocked(String from, String to) {
		synchronized (TestSupport.backend()) {
			return TestSupport.backend().table("blacklist").stream().anyMatch(f -> from.equals(f.get("initiative")) && to.equals(f.get("passive")));
		}
	}

	@Test
	public void postMenuFollowsAndBlocksItsAuthorWhomTheBlacklistThenRemoves() {
		String me = TestSupport.newUser("拉黑者"), owner = TestSupport.newUser("被拉黑");
		// The post id is built from the owner id so each run's post is distinct.
		add("posts", "id", "bp" + owner, "userId", owner, "content", "讨厌的圈说", "pubDateTime", 1700000000000L);
		TestSupport.login(me);
		GarreZaDetailActivity detail = Robolectric.buildActivity(GarreZaDetailActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), GarreZaDetailActivity.class).putExtra("garreZaId", "bp" + owner)).setup().get();
		TestSupport.waitFor(() -> detail.findViewById(R.id.list).getVisibility() == View.VISIBLE);
		// The post menu is opened again before each action, first for follow and then for
		// blacklist.
		detail.findViewById(R.id.img_comment).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.focus).performClick();
		TestSupport.waitFor(() -> follows(me, owner));
		detail.findViewById(R.id.img_comment).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.blacklist).performClick();
		TestSupport.waitFor(() -> "拉黑成功".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(blocked(me, owner));

		BlacklistActivity blacklist = (BlacklistActivity) MyHomePageTest.fromMe(me, R.id.blacklist_layout);
		TestSupport.waitFor(() -> blacklist.users.size() == 1);
		assertEquals("被拉黑", blacklist.users.get(0).nickName);
		// The avatar of a row opens a profile carrying that user's id as "userId".
		blacklist.listAdapter.getView(0, null, null).findViewById(R.id.member_pic).performClick();
		assertEquals(owner, shadowOf(blacklist).getNextStartedActivity().getStringExtra("userId"));
		// Removing the row deletes both the list entry and the backend record.
		button(blacklist.listAdapter, 0, R.id.member_black_list).performClick();
		TestSupport.waitFor(() -> blacklist.users.isEmpty());
		assertEquals("取消屏蔽成功", ShadowToast.getTextOfLatestToast());
		assertTrue(!blocked(me, owner));
	}

	@Test
	public void emptyBlacklistShowsTheEmptyViewAndAStaleRemovalIsRefused() {
		String me = TestSupport.newUser("空名单"), other = TestSupport.newUser("旧黑名单");
		BlacklistActivity empty = (BlacklistActivity) MyHomePageTest.fromMe(me, R.id.blacklist_layout);
		TestSupport.waitFor(() -> empty.emptyView.getVisibility() == View.VISIBLE);
		add("blacklist", "initiative", me, "passive", other);
		// A fresh blacklist activity is opened because the first one loaded before the row was
		// added.
		BlacklistActivity blacklist = (BlacklistActivity) MyHomePageTest.fromMe(me, R.id.blacklist_layout);
		TestSupport.waitFor(() -> blacklist.users.size() == 1);
		// Deletes the record while the list still shows it, making the list stale.
		synchronized (TestSupport.backend()) {
			TestSupport.backend().table("blacklist").removeIf(r -> me.equals(r.get("initiative")));
		}
		button(blacklist.listAdapter, 0, R.id.member_black_list).performClick();
		TestSupport.waitFor(() -> "该用户不在黑名单中".equals(ShadowToast.getTextOfLatestToast()));
		// After the refusal the row is kept in the list.
		assertEquals(1, blacklist.users.size());
	}
}
