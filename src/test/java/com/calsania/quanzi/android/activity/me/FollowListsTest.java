package com.calsania.quanzi.android.activity.me;

import static com.calsania.quanzi.android.activity.me.MyHomePageTest.follow;
import static org.junit.Assert.*;
import android.view.*;
import android.widget.*;
import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.TestSupport;
import com.calsania.quanzi.android.activity.circle.RecommendFriendActivity;
import com.calsania.quanzi.android.entity.vo.UserDetailVO;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class FollowListsTest {
	/**
	 * Same lock and matching as BlacklistTest.blocked, but over the "follows" table.
	 */
	static boolean follows(String from, String to) {
		synchronized (TestSupport.backend()) {
			return TestSupport.backend().table("follows").stream().anyMatch(f -> from.equals(f.get("initiative")) && to.equals(f.get("passive")));
		}
	}

	static TextView button(ListAdapter adapter, int position, int id) {
		// A throwaway ListView serves as parent; the row is attached to no list, but its click
		// handlers still act on the adapter's data.
		return (TextView) adapter.getView(position, null, new ListView(org.robolectric.RuntimeEnvironment.getApplication())).findViewById(id);
	}

	@Test
	public void myFocusListPagesAndUnfollows() {
		String me = TestSupport.newUser("关注者");
		for (int i = 0; i < 21; i++) {
			// Twenty-one follows make a first page of twenty and one more on refresh.
			follow(me, TestSupport.newUser("被关注" + i));
		}
		MyHomePageActivity home = MyHomePageTest.home(me);
		// The layout_fans row opens MyFocusActivity, the list of users that me follows.
		home.findViewById(R.id.layout_fans).performClick();
		MyFocusActivity focus = (MyFocusActivity) TestSupport.next(home);
		TestSupport.waitFor(() -> focus.focusList.size() == 20);
		((PullToRefreshListView) focus.findViewById(R.id.focus_list_lv)).setRefreshing();
		TestSupport.waitFor(() -> focus.focusList.size() == 21);
		String first = focus.focusList.get(0).id;
		// Unfollowing the first row removes it from the list and from the backend.
		button(focus.adapter, 0, R.id.friend_cancel_tv).performClick();
		TestSupport.waitFor(() -> focus.focusList.size() == 20);
		assertEquals("取消关注成功！", ShadowToast.getTextOfLatestToast());
		assertFalse(follows(me, first));
	}

	@Test
	public void popularityTogglesFollowAndTakesAnOutdatedStateSilently() {
		String me = TestSupport.newUser("人气者"), x = TestSupport.newUser("粉丝甲"), y = TestSupport.newUser("粉丝乙");
		// x and y follow me and me follows y back, so x's row offers follow and y's row offers
		// unfollow.
		follow(x, me);
		follow(y, me);
		follow(me, y);
		MyHomePageActivity home = MyHomePageTest.home(me);
		home.findViewById(R.id.layout_follow).performClick();
		MyPopularityActivity popularity = (MyPopularityActivity) TestSupport.next(home);
		TestSupport.waitFor(() -> popularity.users.size() == 2);
		TextView followX = button(popularity.adapter, 0, R.id.friend_cancel_tv), followY = button(popularity.adapter, 1, R.id.friend_cancel_tv);
		assertEquals("关注|取消关注", followX.getText() + "|" + followY.getText());
		followX.performClick();
		// Following x back makes the relation mutual, and the row says so.
		TestSupport.waitFor(() -> "相互关注".equals(followX.getText().toString()));
		assertTrue(follows(me, x));
		// The follow of y is dropped elsewhere: the server answers 非法操作 and the row just turns to 关注.
		synchronized (TestSupport.backend()) {
			TestSupport.backend().table("follows").removeIf(f -> me.equals(f.get("initiative")) && y.equals(f.get("passive")));
		}
		followY.performClick();
		TestSupport.waitFor(() -> "关注".equals(followY.getText().toString()) && followY.isEnabled());
		// No new toast was shown for the refused unfollow; the latest is still the one from
		// following x.
		assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void friendsShowEmptyHintLeadingToRecommendationsThenMutualFollows() {
		String me = TestSupport.newUser("交友者");
		MyFriendsActivity friends = (MyFriendsActivity) MyHomePageTest.fromMe(me, R.id.my_friends_layout);
		// With no friends, the tip view is shown and its hint leads to recommendations.
		TestSupport.waitFor(() -> friends.tipView.getVisibility() == View.VISIBLE);
		friends.findViewById(R.id.hint_tv).performClick();
		RecommendFriendActivity recommend = (RecommendFriendActivity) TestSupport.next(friends);
		ListView list = ((PullToRefreshListView) recommend.findViewById(R.id.list_view)).getRefreshableView();
		TestSupport.waitFor(() -> list.getAdapter().getCount() > 2);
		int row = 1;
		// Skips recommendations that are already friends or are me, starting at position 1, so the
		// follow below is a new one.
		while (((UserDetailVO) list.getAdapter().getItem(row)).isFriend || me.equals(((UserDetailVO) list.getAdapter().getItem(row)).id)) {
			row++;
		}
		String other = ((UserDetailVO) list.getAdapter().getItem(row)).id;
		TextView button = button(list.getAdapter(), row, R.id.button_follow_item_follow);
		button.performClick();
		// The button is disabled once the follow is saved.
		TestSupport.waitFor(() -> !button.isEnabled());
		assertEquals("已关注", button.getText().toString());
		assertTrue(follows(me, other));
		// Making the follow mutual turns other into a friend; first_item_tv reloads the friends
		// list.
		follow(other, me);
		friends.findViewById(R.id.first_item_tv).performClick();
		TestSupport.waitFor(() -> friends.friendList.size() == 1);
		assertEquals(other, friends.friendList.get(0).id);
		assertEquals(View.GONE, friends.tipView.getVisibility());
	}
}
