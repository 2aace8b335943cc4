/*
 * Tests a post's detail screen, its comment thread and the list of praisers, seeding the backend
 * through Posts and the local comment helper. openFromList reaches the detail the way a user
 * would, through the circle home and a row's menu, so the circle must hold exactly one post. After
 * each tap the tests wait for the screen to reflect the backend. They then change the backend
 * behind the screen to see how it handles a praise withdrawn elsewhere, a deleted post and a
 * pushed reply.
 */
package com.calsania.quanzi.android.activity.garreza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.TestSupport;
import com.calsania.quanzi.android.activity.CircleDataIndexActivity;
import com.calsania.quanzi.android.entity.vo.CirCommentVO;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class GarreZaDetailActivityTest {
	/**
	 * Map.of is immutable and rejects null values, so every argument must be non-null; the
	 * LinkedHashMap copy keeps the row mutable.
	 */
	private static void comment(Backend b, String post, String from, String to, String text) {
		b.table("comments").add(new LinkedHashMap<>(Map.of("id", b.newId(), "garreZaId", post, "fromUserId", from, "toUserId", to,
				"content", text, "time", System.currentTimeMillis())));
	}

	/** Opens the detail of the circle's only post through its row's "more" menu. */
	private static GarreZaDetailActivity openFromList(String circle) {
		CircleDataIndexActivity list = Robolectric.buildActivity(CircleDataIndexActivity.class,
				new Intent().putExtra("type_key", 1).putExtra("circleId", circle)).setup().get();
		ListView rows = ((PullToRefreshListView) list.findViewById(R.id.said_listView)).getRefreshableView();
		// The post sits at position 1 and the count is 2, so the list has exactly one row before
		// it.
		TestSupport.waitFor(() -> rows.getCount() == 2);
		// getView builds a fresh row for position 1 rather than using an attached child, so the
		// click works whether or not the row is laid out.
		rows.getAdapter().getView(1, null, rows).findViewById(R.id.more).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.datail).performClick();
		return (GarreZaDetailActivity) TestSupport.next(list);
	}

	@Test
	public void detailShowsThePostPraisesCollectsAndListsPraisers() {
		Backend b = TestSupport.backend();
		String author = Posts.user(b, "作者", "男"), fan = Posts.user(b, "粉丝", "女"), me = Posts.user(b, "看客", "男");
		String circle = Posts.circle(b, "运动", author, fan, me);
		String post = Posts.add(b, author, "详情正文", circle, 3, null, null, null);
		b.table("praises").add(new LinkedHashMap<>(Map.of("garreZaId", post, "userId", fan)));
		comment(b, post, fan, author, "沙发");
		comment(b, post, author, fan, "谢谢");
		TestSupport.login(me);
		GarreZaDetailActivity d = openFromList(circle);
		TestSupport.waitFor(() -> d.commentCountText.getText().toString().equals("详情正文"));
		assertEquals("作者", d.contentText.getText().toString());
		// The single seeded praise is the fan's, and the two seeded comments, a remark and its
		// answer, form one group.
		assertEquals("1", d.praiseCountText.getText().toString());
		assertEquals(1, d.adapter.getGroupCount());
		// Praise: the count and the heads grow, the stand-in keeps it.
		d.praiseButton.performClick();
		TestSupport.waitFor(() -> "2".equals(d.praiseCountText.getText().toString()));
		// Two heads show in the grid: the fan's and mine.
		assertEquals(2, d.praiseGrid.getChildCount());
		assertEquals(2, b.table("praises").stream().filter(r -> post.equals(r.get("garreZaId"))).count());
		// The praise count opens the list of praisers.
		d.praiseCountText.performClick();
		ListView praisers = ((PullToRefreshListView) TestSupport.next(d).findViewById(R.id.praise_list)).getRefreshableView();
		// The count is one more than the praisers, as in the paging test below, where twelve
		// praisers first show 11 rows.
		TestSupport.waitFor(() -> praisers.getCount() == 3);
		// Collect from the detail menu.
		d.tipText.getRootView().findViewById(R.id.img_comment).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.collect).performClick();
		TestSupport.waitFor(() -> b.find("collects", "garreZaId", post) != null);
		// The praise was withdrawn elsewhere: the server answers 非法操作 and the screen takes its state.
		b.table("praises").removeIf(r -> post.equals(r.get("garreZaId")) && me.equals(r.get("userId")));
		d.praiseButton.performClick();
		TestSupport.waitFor(() -> !d.praised);
		// A deleted post closes the detail with a notice.
		b.table("posts").remove(b.find("posts", "id", post));
		// loadDetail is called directly to reload without leaving the screen.
		d.loadDetail();
		TestSupport.waitFor(() -> d.isFinishing());
		assertEquals("查看的圈说已不存在", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void commentThreadSendsWithEmojiAndTakesLiveReplies() {
		Backend b = TestSupport.backend();
		String author = Posts.user(b, "楼主", "女"), me = Posts.user(b, "路人", "男");
		String circle = Posts.circle(b, "运动", author, me);
		String post = Posts.add(b, author, "求评论", circle, 3, null, null, null);
		TestSupport.login(me);
		GarreZaDetailActivity d = openFromList(circle);
		TestSupport.waitFor(() -> d.tipText.isShown());
		d.tipText.performClick();
		GarreZaCommentActivity c = (GarreZaCommentActivity) TestSupport.next(d);
		// Text with an emoji goes to the author.
		c.commentEditText.setText("好");
		// With the cursor after the typed character, the emoji lands after it, so the stored
		// content starts with the text and then a bracketed code.
		c.commentEditText.setSelection(1);
		c.findViewById(R.id.emoji_toggle).performClick();
		// Picks the item at position 1 of the first emoji page.
		c.emojiGrids.get(0).performItemClick(null, 1, 1);
		c.sendButton.performClick();
		TestSupport.waitFor(() -> c.comments.size() == 1);
		Map<String, Object> sent = b.find("comments", "garreZaId", post);
		assertTrue(((String) sent.get("content")).startsWith("好["));
		assertEquals(author, sent.get("toUserId"));
		// A successful send clears the input.
		assertEquals("", c.commentEditText.getText().toString());
		// The author's reply arrives through the push broadcast.
		CirCommentVO reply = new CirCommentVO();
		reply.garreZaId = post;
		reply.fromUserId = author;
		reply.toUserId = me;
		reply.content = "欢迎";
		reply.time = System.currentTimeMillis();
		// The reply travels as the extras of a broadcast with the push action, and the screen
		// appends it after my own comment.
		c.sendBroadcast(new Intent("com.garreza.p2p.MESSAGE_RECEIVED_ACTION").putExtra("extras", reply));
		TestSupport.waitFor(() -> c.comments.size() == 2);
		assertEquals("欢迎", c.comments.get(1).content);
	}

	@Test
	public void praiserListPagesOnPullUp() {
		Backend b = TestSupport.backend();
		// The post is by user "1" and the signed-in user is "2"; neither of them is among the
		// praisers.
		String post = Posts.add(b, "1", "热门", Posts.circle(b, "运动"), 1, null, null, null);
		for (int i = 0; i < 12; i++) {
			b.table("praises").add(new LinkedHashMap<>(Map.of("garreZaId", post, "userId", Posts.user(b, "赞" + i, "男"))));
		}
		TestSupport.login("2");
		Activity a = Robolectric.buildActivity(com.calsania.quanzi.android.activity.me.PraiseMeActivity.class,
				new Intent().putExtra("garreZaId", post).putExtra("counts", 12).putExtra("where", "TA")).setup().get();
		PullToRefreshListView list = a.findViewById(R.id.praise_list);
		// Twelve praisers show 11 rows on the first load and 13 after pulling up, so a page holds
		// ten and the list carries one extra row.
		TestSupport.waitFor(() -> list.getRefreshableView().getCount() == 11);
		Posts.pull(list, false);
		TestSupport.waitFor(() -> list.getRefreshableView().getCount() == 13);
	}
}
