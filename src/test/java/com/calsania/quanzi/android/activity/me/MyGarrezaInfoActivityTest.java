/*
 * Drives the signed-in user's own post list from the ME tab and one post's info screen, using an
 * in-memory backend seeded through the Posts helpers. The seed is eleven older posts, one newest
 * post, one praise and a three-comment exchange on the newest post. The test first checks that the
 * list pages correctly: ten rows on the first load, then all twelve after a pull. It then checks
 * that the newest row's info screen groups the comments into one thread, shows the praise count,
 * and routes taps on a reply and on the praise count.
 */
package com.calsania.quanzi.android.activity.me;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.TestSupport;
import com.calsania.quanzi.android.activity.garreza.Posts;
import com.calsania.quanzi.android.entity.vo.CirCommentVO;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class MyGarrezaInfoActivityTest {
	@Test
	public void myPostsPageAndOwnPostInfoOpensThreadsAndPraisers() {
		Backend b = TestSupport.backend();
		String me = Posts.user(b, "本人", "男"), fan = Posts.user(b, "评论者", "女"), circle = Posts.circle(b, "运动", me, fan);
		// Eleven older posts plus the newest make twelve in all, more than the ten-row first load
		// awaited below, so the list needs a pull to show the last two.
		for (int i = 1; i < 12; i++) {
			Posts.add(b, me, "旧帖" + i, circle, 10 + i, null, null, null);
		}
		String post = Posts.add(b, me, "最新帖", circle, 1, null, null, null);
		b.table("praises").add(new LinkedHashMap<>(Map.of("garreZaId", post, "userId", fan)));
		// Each triple is from-user, to-user and content: fan writes, me replies, fan writes again.
		// The info screen is expected to fold these three comments into one group with two
		// children.
		for (String[] c : new String[][] {{fan, me, "第一条"}, {me, fan, "回复你"}, {fan, me, "再说"}}) {
			b.table("comments").add(new LinkedHashMap<>(Map.of("id", b.newId(), "garreZaId", post, "fromUserId", c[0], "toUserId", c[1],
					"content", c[2], "time", System.currentTimeMillis())));
		}
		Activity home = Posts.fromMeTab(me, R.id.user_info_layout);
		ListView mine = home.findViewById(R.id.mycirsaid_listview);
		TestSupport.idleFor(1000);
		TestSupport.waitFor(() -> mine.getCount() == 10);
		Posts.pull((PullToRefreshScrollView) home.findViewById(R.id.scroll_myhome), false);
		// The pull must add the remaining rows, 10 + 2 = 12.
		TestSupport.waitFor(() -> mine.getCount() == 12);
		// The newest row opens its info: the praiser and one thread of two children.
		mine.performItemClick(null, 0, 0);
		MyGarrezaInfoActivity info = (MyGarrezaInfoActivity) TestSupport.next(home);
		TestSupport.waitFor(() -> info.commentAdapter != null && info.commentAdapter.getGroupCount() == 1);
		assertEquals(2, info.commentAdapter.getChildrenCount(0));
		assertEquals("1", info.praiseCountView.getText().toString());
		// A tap on the author's own reply still answers the other party of the thread.
		info.listView.expandGroup(0);
		// In an expanded list, flat position 0 is the group row, so position 2 is the group's
		// second child.
		info.listView.performItemClick(null, 2, 0);
		Intent thread = shadowOf(info).getNextStartedActivity();
		assertEquals(fan, ((CirCommentVO) thread.getSerializableExtra("cirComment")).fromUserId);
		info.praiseCountView.performClick();
		// The praise count opens the praiser list, which is expected to carry 我 as its where
		// extra.
		assertEquals("我", shadowOf(info).getNextStartedActivity().getStringExtra("where"));
	}
}
