/*
 * Tests friend discovery. The add-friend hub routes to contacts and to search. Search pages by
 * keyword and toggles follow on a row. The nearby-people tab lists users close to the device
 * location. Follow state is checked in the backend through FollowListsTest.follows.
 */
package com.calsania.quanzi.android.activity.me;

import static com.calsania.quanzi.android.activity.me.FollowListsTest.button;
import static com.calsania.quanzi.android.activity.me.FollowListsTest.follows;
import static com.calsania.quanzi.android.activity.me.MyHomePageTest.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.widget.*;
import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.TestSupport;
import com.calsania.quanzi.android.activity.circle.NearByCircleActivity;
import com.calsania.quanzi.android.entity.vo.UserDetailVO;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class FindFriendTest {
	@Test
	public void addFriendHubOpensSearchWhichPagesAndTogglesFollow() {
		String me = TestSupport.newUser("寻友者");
		// Twenty-one users share the nickname prefix, so a search fills one page of twenty and a
		// second page holds one more.
		for (int i = 0; i < 21; i++) {
			TestSupport.newUser("寻友号" + i);
		}
		AddFriendActivity hub = (AddFriendActivity) MyHomePageTest.fromMe(me, R.id.add_friend_layout);
		hub.findViewById(R.id.add_friend_layout_qq).performClick();
		hub.findViewById(R.id.add_friend_layout_wechat).performClick();
		// The QQ and WeChat entries start no activity here.
		assertNull(shadowOf(hub).peekNextStartedActivity());
		hub.findViewById(R.id.add_friend_layout_contact).performClick();
		// Taking the contact intent off the queue lets next(hub) below find the search activity.
		assertEquals(Contact.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
		hub.findViewById(R.id.add_friend_layout_search).performClick();
		FindFriendActivity find = (FindFriendActivity) TestSupport.next(hub);
		assertEquals("查找圈友", text(find, R.id.title));
		// Recommendations load before any search is typed.
		TestSupport.waitFor(() -> find.users.size() > 0);
		((EditText) find.findViewById(R.id.search)).setText("寻友号");
		find.findViewById(R.id.header_button).performClick();
		TestSupport.waitFor(() -> find.users.size() == 20 && find.users.get(0).nickName.startsWith("寻友号"));
		((PullToRefreshListView) find.findViewById(R.id.listView)).setRefreshing();
		TestSupport.waitFor(() -> find.users.size() == 21);
		// The search box keeps the keyword after paging.
		assertEquals("寻友号", text(find, R.id.search));
		String other = find.users.get(0).id;
		// The button comes from a fresh row view; its clicks update the text of that view, which
		// the waits poll.
		TextView follow = button(find.userAdapter, 0, R.id.follow_tv);
		follow.performClick();
		TestSupport.waitFor(() -> "已关注".equals(follow.getText().toString()));
		assertTrue(follows(me, other));
		follow.performClick();
		TestSupport.waitFor(() -> "关注".equals(follow.getText().toString()));
		assertFalse(follows(me, other));
		// An empty box goes back to the recommendations.
		((EditText) find.findViewById(R.id.search)).setText("");
		find.findViewById(R.id.header_button).performClick();
		// An empty box clears keyword to null at once, before the recommendations reload.
		assertNull(find.keyword);
		TestSupport.waitFor(() -> find.users.size() > 0 && !find.users.get(0).nickName.startsWith("寻友号"));
	}

	@Test
	public void nearbyPeopleAreListedAndFollowed() {
		// The nearby user is placed a few ten-thousandths of a degree from the location set below.
		String me = TestSupport.newUser("附近的我"), near = TestSupport.newUser("附近的人", "latitude", 31.2001, "longitude", 121.5);
		// The device location is taken from these system properties; the finally block clears them
		// so later tests don't inherit them.
		System.setProperty("amap.latitude", "31.2");
		System.setProperty("amap.longitude", "121.5");
		try {
			TestSupport.login(me);
			NearByCircleActivity a = Robolectric.buildActivity(NearByCircleActivity.class).setup().get();
			TestSupport.idleFor(1000);
			a.findViewById(R.id.seg_tab_nearby_member).performClick();
			ListView list = ((PullToRefreshListView) a.findViewById(R.id.pullToRefreshMemberListView)).getRefreshableView();
			TestSupport.waitFor(() -> list.getCount() > 1);
			// The scan starts at position 1 and has no bound; if near is not listed it ends with
			// an exception rather than a failed assertion.
			int row = 1;
			while (!near.equals(((UserDetailVO) list.getItemAtPosition(row)).id)) {
				row++;
			}
			TextView follow = button(list.getAdapter(), row, R.id.follow_tv);
			follow.performClick();
			TestSupport.waitFor(() -> "已关注".equals(follow.getText().toString()));
			assertTrue(follows(me, near));
		} finally {
			System.clearProperty("amap.latitude");
			System.clearProperty("amap.longitude");
		}
	}
}
