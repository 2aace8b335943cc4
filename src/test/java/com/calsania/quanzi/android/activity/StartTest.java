/*
 * Covers the launch path through the welcome screen, and that the guide is shown only on the first
 * launch. The fresh helper clears the session and the first-launch flag, so the guide path is
 * reached even when earlier tests in the same JVM left either set. VisitorIndexActivityTest also
 * calls fresh before it opens its own screen.
 */
package com.calsania.quanzi.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.widget.AdapterView;

import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.TestSupport;
import com.calsania.quanzi.android.util.FirstLaunchPrefs;
import com.calsania.quanzi.android.util.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	/**
	 * Builds the welcome screen, idles long enough for it to start its successor, and returns that
	 * next activity.
	 */
	private static Activity launch() {
		Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		TestSupport.idleFor(3000);
		return TestSupport.next(welcome);
	}

	/** A fresh install: no session, the guide not seen yet (other tests of the JVM may have left either). */
	static void fresh() {
		new UserSession(RuntimeEnvironment.getApplication()).logout2();
		// Passing null clears the first-in flag, which puts the guide back in the launch path.
		new FirstLaunchPrefs(RuntimeEnvironment.getApplication()).setIsFirstIn(null);
	}

	@Test
	public void firstLaunchShowsGuideThenVisitorScreenWithRecommendedUsersAndSecondLaunchSkipsTheGuide() {
		Backend backend = TestSupport.backend();
		fresh();
		GuideActivity guide = (GuideActivity) launch();
		((ViewPager) guide.findViewById(R.id.yipager)).setCurrentItem(2);
		// The dot of the current page uses the big drawable, and the others use the small one.
		assertEquals(R.drawable.dot_big, shadowOf(guide.dotViews[2].getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.dot_small, shadowOf(guide.dotViews[0].getBackground()).getCreatedFromResId());
		guide.pageViews.get(guide.pageViews.size() - 1).performClick();
		VisitorIndexActivity visitor = (VisitorIndexActivity) TestSupport.next(guide);
		AdapterView<?> grid = (AdapterView<?>) visitor.findViewById(R.id.user_grid);
		TestSupport.waitFor(() -> grid.getAdapter().getCount() > 0);
		// The visitor grid shows at most 20 users, so with 35 users in the table it shows 20, and
		// with 12 it shows all 12.
		assertEquals(Math.min(20, backend.table("users").size()), grid.getAdapter().getCount());
		// The most followed user comes first.
		assertEquals("阿美", visitor.users.get(0).nickName);
		// The guide was seen by now, and there is still no session, so a second launch goes
		// straight to the visitor screen.
		assertTrue(launch() instanceof VisitorIndexActivity);
	}
}
