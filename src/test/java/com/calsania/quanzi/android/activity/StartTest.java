package com.calsania.quanzi.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.AdapterView;

import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	private static Activity launch() {
		Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		TestSupport.idleFor(3000);
		return TestSupport.next(welcome);
	}

	@Test
	public void firstLaunchShowsGuideThenVisitorScreenWithRecommendedUsersAndSecondLaunchSkipsTheGuide() {
		Backend backend = TestSupport.backend();
		GuideActivity guide = (GuideActivity) launch();
		guide.pageViews.get(guide.pageViews.size() - 1).performClick();
		VisitorIndexActivity visitor = (VisitorIndexActivity) TestSupport.next(guide);
		AdapterView<?> grid = (AdapterView<?>) visitor.findViewById(R.id.user_grid);
		TestSupport.waitFor(() -> grid.getAdapter().getCount() > 0);
		assertEquals(backend.table("users").size(), grid.getAdapter().getCount());
		// The most followed user comes first.
		assertEquals("阿美", visitor.users.get(0).nickName);
		assertTrue(launch() instanceof VisitorIndexActivity);
	}
}
