/*
 * Checks the nearby screens against a device fix set through the amap system properties. A visitor
 * reaches the nearby list from the visitor start screen and sees only posts close to the fix. A
 * logged-in user's nearby tab loads posts a page at a time and shows their images in an album tab.
 * Posts go straight into the backend tables through Posts, and shown turns list rows into text for
 * the assertions.
 */
package com.calsania.quanzi.android.activity.garreza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.TestSupport;
import com.calsania.quanzi.android.activity.VisitorIndexActivity;
import com.calsania.quanzi.android.activity.circle.NearByCircleActivity;
import com.calsania.quanzi.android.entity.vo.GarreZaVO;
import com.calsania.quanzi.android.util.UserSession;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class GarreZaNearByActivityTest {
	/**
	 * Starts after the header views so that only post rows are read, and renders each one as
	 * content@distance, e.g. "访客附近@300m".
	 */
	private static List<String> shown(ListView rows) {
		List<String> out = new ArrayList<>();
		for (int i = rows.getHeaderViewsCount(); i < rows.getCount(); i++) {
			GarreZaVO vo = (GarreZaVO) rows.getItemAtPosition(i);
			out.add(vo.content + "@" + vo.distance);
		}
		return out;
	}

	/**
	 * Clears the fix after every test so the properties set here do not carry over into later
	 * tests.
	 */
	@After
	public void defaultFix() {
		System.clearProperty("amap.latitude");
		System.clearProperty("amap.longitude");
	}

	@Test
	public void visitorSeesPostsNearTheFixOnly() {
		Backend b = TestSupport.backend();
		String circle = Posts.circle(b, "运动");
		System.setProperty("amap.latitude", "23.1");
		System.setProperty("amap.longitude", "113.3");
		// This post is 0.0027 degrees of latitude north of the fix, about 0.0027 × 111 km ≈ 300 m,
		// which the list shows as 300m. The other post, at 39.9, 116.4, is well over a thousand
		// kilometres away.
		Posts.add(b, "1", "访客附近", circle, 2, 23.1027, 113.3, null);
		Posts.add(b, "1", "北京远方", circle, 1, 39.9, 116.4, null);
		// A null user id leaves no one signed in, so the visitor start screen applies.
		new UserSession(RuntimeEnvironment.getApplication()).putString("userId", null);
		VisitorIndexActivity visitor = Robolectric.buildActivity(VisitorIndexActivity.class).setup().get();
		visitor.findViewById(R.id.visitor_nearby_entry).performClick();
		GarreZaNearByActivity a = (GarreZaNearByActivity) TestSupport.next(visitor);
		// Posts load in the background, so the test waits for the activity's list to fill before
		// reading rows.
		TestSupport.waitFor(() -> !a.cirSaids.isEmpty());
		List<String> rows = shown(a.listView.getRefreshableView());
		assertTrue(rows.toString(), rows.contains("访客附近@300m"));
		assertTrue(rows.stream().noneMatch(r -> r.startsWith("北京远方")));
	}

	@Test
	public void loggedInNearbyTabPagesAroundTheFix() {
		Backend b = TestSupport.backend();
		String circle = Posts.circle(b, "运动");
		// Twelve posts at the fix itself, so each shows 0m. Post i is i minutes old, which makes
		// 附近0 the newest and 附近11 the oldest.
		for (int i = 0; i < 12; i++) {
			// Each post gets one image name, so the album tab has an image per post to show.
			b.find("posts", "id", Posts.add(b, "2", "附近" + i, circle, i, 30.5, 114.3, null)).put("images", i + ".jpg");
		}
		TestSupport.login("1");
		System.setProperty("amap.latitude", "30.5");
		System.setProperty("amap.longitude", "114.3");
		NearByCircleActivity a = Robolectric.buildActivity(NearByCircleActivity.class).setup().get();
		PullToRefreshListView list = a.findViewById(R.id.pullToRefreshListView);
		ListView rows = list.getRefreshableView();
		// The count includes the list's header views, which shown skips. The newest post comes
		// first, and pulling up then asks for older posts until 附近11 is shown.
		TestSupport.waitFor(() -> rows.getCount() == 11);
		assertEquals("附近0@0m", shown(rows).get(0));
		Posts.pull(list, false);
		TestSupport.waitFor(() -> shown(rows).contains("附近11@0m"));
		// The album tab shows the images of the same nearby posts.
		a.findViewById(R.id.seg_tab_album).performClick();
		android.widget.GridView grid = ((com.handmark.pulltorefresh.library.PullToRefreshGridView) a.findViewById(R.id.pullToRefreshGridView)).getRefreshableView();
		// The album grid is expected to hold ten images.
		TestSupport.waitFor(() -> grid.getCount() == 10);
	}
}
