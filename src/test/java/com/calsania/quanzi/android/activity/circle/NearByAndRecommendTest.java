/*
 * Checks the nearby-people tab and the friend recommendations reached from an empty friend list.
 * The nearby test places one user close to the location the screen stores and one far off. It
 * expects the near one first and the signed-in user absent. The recommendation test follows the
 * first suggested user and reads the follows table back.
 */
package com.calsania.quanzi.android.activity.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.TestSupport;
import com.calsania.quanzi.android.activity.me.MyFriendsActivity;
import com.calsania.quanzi.android.util.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NearByAndRecommendTest {
	/** The nicknames the list rows show, top to bottom. */
	private static List<String> names(ListView list, int nameId) {
		List<String> out = new ArrayList<>();
		// Only attached child rows are read, so rows scrolled out of view are not included.
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView t = list.getChildAt(i).findViewById(nameId);
			if (t != null) {
				out.add(t.getText().toString());
			}
		}
		return out;
	}

	@Test
	public void nearbySavesTheFixAndListsPeopleNearestFirst() {
		String me = TestSupport.newUser("附近的我");
		TestSupport.newUser("附近远者", "latitude", 36.20, "longitude", 103.90);
		// This user is 0.0001 degree off the saved location on each axis, so it must rank before
		// the one at 36.20, 103.90.
		TestSupport.newUser("附近近者", "latitude", 36.0579, "longitude", 103.8371);
		TestSupport.login(me);
		NearByCircleActivity nearby = Robolectric.buildActivity(NearByCircleActivity.class).setup().get();
		// Waits both for the saved location and for all three fragments of the screen.
		TestSupport.waitFor(() -> new UserSession(nearby).getLocation() != null && nearby.fragments.size() == 3);
		// The latitude is compared with a String, so the session must keep it as text for equals
		// to hold.
		assertEquals("36.0578", new UserSession(nearby).getLocation()[0]);
		nearby.findViewById(R.id.seg_tab_nearby_member).performClick();
		ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView) nearby.findViewById(R.id.pullToRefreshMemberListView)).getRefreshableView();
		TestSupport.waitFor(() -> names(list, R.id.nickname_tv).contains("附近近者"));
		List<String> shown = names(list, R.id.nickname_tv);
		assertEquals("附近近者", shown.get(0));
		assertTrue(!shown.contains("附近的我"));
	}

	@Test
	public void recommendedFriendsFromTheEmptyFriendListAndFollowOne() {
		String me = TestSupport.newUser("没朋友的人");
		TestSupport.login(me);
		MyFriendsActivity friends = Robolectric.buildActivity(MyFriendsActivity.class).setup().get();
		// hint_tv is null or hidden until the empty friend list has loaded.
		TestSupport.waitFor(() -> friends.findViewById(R.id.hint_tv) != null && friends.findViewById(R.id.hint_tv).isShown());
		friends.findViewById(R.id.hint_tv).performClick();
		RecommendFriendActivity recommend = (RecommendFriendActivity) TestSupport.next(friends);
		TestSupport.waitFor(() -> recommend.userList.size() > 0);
		// The most followed first.
		assertEquals("阿美", recommend.userList.get(0).nickName);
		TestSupport.idleFor(100);
		TextView follow = TestSupport.row(recommend.listView.getRefreshableView(), R.id.text_follow_item_nick, "阿美").findViewById(R.id.button_follow_item_follow);
		follow.performClick();
		TextView button = follow;
		TestSupport.waitFor(() -> "已关注".equals(button.getText().toString()));
		// The follow row has me as initiative and "2" as passive, so the recommended user shown
		// first must have id "2".
		assertTrue(TestSupport.backend().table("follows").stream().anyMatch(f -> me.equals(f.get("initiative")) && "2".equals(f.get("passive"))));
	}
}
