/*
 * Walks the app from the launcher the way a first-time user would and records each screen it
 * reaches. It starts the backend, opens the welcome screen, lets it move on, and then follows what
 * it opens. On the guide it pages to the end and taps the last page; on the visitor screen it
 * waits for the recommended users and prints their nicknames. The show helper prints each screen's
 * class name and saves a PNG named after it through TestSupport.savePng.
 */
package com.calsania.quanzi.android.activity;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.widget.AdapterView;

import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README: mvn -Pstart test): runs the launcher as a first-time user meets it, with the
 * backend stand-in up, printing each screen it reaches and saving a PNG of each under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRunner {
	@Test
	public void start() throws Exception {
		// The backend is started before the first screen, because the visitor screen loads its
		// users from it.
		TestSupport.backend();
		Activity screen = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		show(screen);
		// The welcome screen moves on by itself, so the looper must idle long enough for it to
		// start the next activity.
		TestSupport.idleFor(3000);
		screen = TestSupport.next(screen);
		if (screen instanceof GuideActivity) {
			show(screen);
			ViewPager pager = (ViewPager) screen.findViewById(R.id.yipager);
			// Page 0 is already showing, so the loop starts at 1 and idles briefly after each page
			// change; only the last page is saved.
			for (int page = 1; page < pager.getAdapter().getCount(); page++) {
				pager.setCurrentItem(page, false);
				TestSupport.idleFor(100);
			}
			TestSupport.savePng(screen, "GuideActivity-last");
			((GuideActivity) screen).pageViews.get(pager.getAdapter().getCount() - 1).performClick();
			screen = TestSupport.next(screen);
		}
		if (screen instanceof VisitorIndexActivity) {
			AdapterView<?> grid = (AdapterView<?>) screen.findViewById(R.id.user_grid);
			// The grid fills from a network request, so the capture waits until it has rows and
			// then idles a bit longer before the screenshot.
			TestSupport.waitFor(() -> grid.getAdapter().getCount() > 0);
			TestSupport.idleFor(500);
			show(screen);
			for (int i = 0; i < grid.getAdapter().getCount(); i++) {
				System.out.println("  recommended: " + ((VisitorIndexActivity) screen).users.get(i).nickName);
			}
		}
	}

	private static void show(Activity screen) throws Exception {
		String name = screen.getClass().getSimpleName();
		System.out.println("screen: " + name);
		TestSupport.savePng(screen, name);
	}
}
