/*
 * Follows a user with no community from the empty list, through the area wheel and the community
 * search, to joining a community. It then checks the community's member tab and the user's own
 * community list. Each screen started by intent or for a result is built by the test from the
 * recorded intent, and results are fed back with receiveResult, so the steps must run in this
 * order. names reads titles only from rows currently attached to the list, not from the whole
 * adapter.
 */
package com.calsania.quanzi.android.activity.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.TestSupport;
import com.calsania.quanzi.android.fragment.CommunityMemberFragment;
import com.calsania.quanzi.android.util.UserSession;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calsania.quanzi.android.activity.CircleDataIndexActivity;
import com.calsania.quanzi.android.activity.circle.communitycircle.PCDSelecterWhellActivity;
import com.calsania.quanzi.android.activity.circle.communitycircle.SelectCommunityActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CommunityTest {
	/**
	 * Collects the title of each attached child row in order; children without a title view are
	 * skipped, so an empty result means no titled rows are laid out.
	 */
	private static List<String> names(SelectCommunityActivity select) {
		ListView list = ((PullToRefreshListView) select.findViewById(R.id.list)).getRefreshableView();
		List<String> out = new ArrayList<>();
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView t = list.getChildAt(i).findViewById(R.id.textview_circle_title);
			if (t != null) {
				out.add(t.getText().toString());
			}
		}
		return out;
	}

	@Test
	public void withoutACommunityThePickerLeadsToTheZonesCommunitiesAndJoiningOneFillsTheCommunityScreen() {
		String me = TestSupport.newUser("社区新人"), neighbour = TestSupport.newUser("东岗邻居");
		// Circle "21" gets a member directly, and that neighbour later shows on the member tab, so
		// the community picked below must have id 21.
		TestSupport.backend().table("circleMembers").add(new HashMap<>(Map.of("circleId", "21", "userId", neighbour)));
		TestSupport.login(me);
		// Without a community, my communities say there is none.
		MyCommunityListActivity none = Robolectric.buildActivity(MyCommunityListActivity.class).setup().get();
		TestSupport.waitFor(() -> none.findViewById(R.id.empty).isShown());
		// The visitor screen at the app's start saved a fix.
		new UserSession(RuntimeEnvironment.getApplication()).saveLocation(new double[] {36.0578, 103.8370});
		CommunityCircleActivity community = Robolectric.buildActivity(CommunityCircleActivity.class).setup().get();
		// Without a community, the screen starts the area picker for a result on its own, so the
		// test waits for that start before reading it.
		TestSupport.waitFor(() -> shadowOf(community).peekNextStartedActivityForResult() != null);
		ShadowActivity.IntentForResult pick = shadowOf(community).getNextStartedActivityForResult();
		// The wheel preselects the district of the AMap fix (城关区, 620102).
		PCDSelecterWhellActivity wheel = Robolectric.buildActivity(PCDSelecterWhellActivity.class, pick.intent).setup().get();
		TestSupport.waitFor(() -> wheel.findViewById(R.id.district_picker).isShown());
		wheel.findViewById(R.id.confirm).performClick();
		Intent area = shadowOf(wheel).getResultIntent();
		assertEquals("甘肃省-兰州市-城关区", area.getStringExtra("pcd"));
		assertEquals("620102", area.getStringExtra("code"));
		// The wheel's result is answered with code 1, and the community screen then opens the
		// community search as its next activity.
		shadowOf(community).receiveResult(pick.intent, 1, area);
		SelectCommunityActivity select = (SelectCommunityActivity) TestSupport.next(community);
		// Before any search, the list holds the one community of the chosen district.
		TestSupport.waitFor(() -> names(select).equals(List.of("东岗社区")));
		((EditText) select.findViewById(R.id.input)).setText("不存在");
		select.findViewById(R.id.search).performClick();
		// A keyword with no match both shows a toast and empties the list.
		TestSupport.waitFor(() -> ShadowToast.showedToast("没有结果") && names(select).isEmpty());
		((EditText) select.findViewById(R.id.input)).setText("东岗");
		select.findViewById(R.id.search).performClick();
		TestSupport.waitFor(() -> names(select).equals(List.of("东岗社区")));
		TestSupport.row(((PullToRefreshListView) select.findViewById(R.id.list)).getRefreshableView(), R.id.textview_circle_title, "东岗社区").performClick();
		CircleDataIndexActivity home = (CircleDataIndexActivity) TestSupport.next(select);
		TestSupport.waitFor(() -> home.findViewById(R.id.ib_top_right).isShown());
		home.findViewById(R.id.ib_top_right).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_menu_item_join).performClick();
		// The community-update broadcast reloads the community screen, which now shows its tabs.
		TestSupport.waitFor(() -> community.findViewById(R.id.tab_member).isShown());
		community.findViewById(R.id.tab_member).performClick();
		// A FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>", so
		// position 2 is the member page.
		CommunityMemberFragment members = (CommunityMemberFragment) community.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":2");
		TestSupport.waitFor(() -> members.getView() != null && members.getView().findViewById(R.id.nickname_tv) != null);
		assertEquals("东岗邻居", ((TextView) members.getView().findViewById(R.id.nickname_tv)).getText().toString());
		community.findViewById(R.id.menuButton).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.popupMyCommunity).performClick();
		MyCommunityListActivity mine = (MyCommunityListActivity) TestSupport.next(community);
		// The joined community now appears once in my list and is marked isFocus.
		TestSupport.waitFor(() -> mine.circleList.size() == 1);
		assertEquals("东岗社区", mine.circleList.get(0).name);
		assertTrue(mine.circleList.get(0).isFocus);
	}
}
