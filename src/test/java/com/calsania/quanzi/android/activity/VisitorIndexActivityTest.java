/*
 * Tests the visitor screen that a user with no session sees: the grid of recommended users, the
 * entry buttons, the back key, forwarding once a session exists, and recovery from a failed load.
 * Screens are opened through open, which calls StartTest.fresh first so no session or guide flag
 * from earlier tests changes the path. Each test checks the intents the activity started through
 * its shadow.
 */
package com.calsania.quanzi.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.TestSupport;
import com.calsania.quanzi.android.activity.circle.HotCircleActivity;
import com.calsania.quanzi.android.activity.garreza.GarreZaNearByActivity;
import com.calsania.quanzi.android.activity.other.OtherHomePageActivity;
import com.calsania.quanzi.android.activity.user.LoginActivity;
import com.calsania.quanzi.android.activity.user.RegisterPage1Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class VisitorIndexActivityTest {
	private static ActivityController<VisitorIndexActivity> open() {
		StartTest.fresh();
		return Robolectric.buildActivity(VisitorIndexActivity.class).setup();
	}

	@Test
	public void entriesOpenTheirScreensAUserOpensTheProfileAndASessionForwardsToTheMainScreen() {
		TestSupport.backend();
		ActivityController<VisitorIndexActivity> c = open();
		VisitorIndexActivity v = c.get();
		GridView grid = (GridView) v.findViewById(R.id.user_grid);
		// The grid only becomes visible once the recommended users have loaded; the short idle
		// lets its child views lay out before one is clicked.
		TestSupport.waitFor(() -> grid.getVisibility() == View.VISIBLE);
		TestSupport.idleFor(100);
		// The click at position 1 opens that user's profile, with users.get(1).id passed as the
		// userId extra.
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		Intent profile = shadowOf(v).getNextStartedActivity();
		assertEquals(OtherHomePageActivity.class.getName(), profile.getComponent().getClassName());
		assertEquals(v.users.get(1).id, profile.getStringExtra("userId"));
		Object[][] entries = {{R.id.login_button, LoginActivity.class}, {R.id.register_button, RegisterPage1Activity.class},
				{R.id.hot_circle_entry, HotCircleActivity.class}, {R.id.visitor_nearby_entry, GarreZaNearByActivity.class}};
		// Each entry button starts its own screen, and each started intent is taken off the queue
		// before the next click.
		for (Object[] e : entries) {
			v.findViewById((Integer) e[0]).performClick();
			assertEquals(((Class<?>) e[1]).getName(), shadowOf(v).getNextStartedActivity().getComponent().getClassName());
		}
		v.onBackPressed();
		// Back on the visitor screen goes to the home screen instead of closing the app.
		assertTrue(shadowOf(v).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
		TestSupport.login("1");
		// Pausing and resuming makes the screen check the session again; with user 1 logged in it
		// forwards to the home screen and finishes.
		c.pause().resume();
		assertEquals(PersonDataIndexActivity.class.getName(), shadowOf(v).getNextStartedActivity().getComponent().getClassName());
		assertTrue(v.isFinishing());
		// The session is cleared again so later tests don't start logged in as user 1.
		StartTest.fresh();
	}

	@Test
	public void aFailedLoadShowsTheRetryThatLoadsAgain() {
		Backend b = TestSupport.backend();
		// Removing the recommend route makes the first load fail; the finally block puts the route
		// back even if an assertion throws, so later tests see it.
		Backend.Route route = b.routes.remove("/userlist/findbyrecommend");
		VisitorIndexActivity v;
		try {
			v = open().get();
			TestSupport.waitFor(() -> v.bottomView.getVisibility() == View.VISIBLE);
			assertEquals(View.GONE, v.userGrid.getVisibility());
		} finally {
			b.routes.put("/userlist/findbyrecommend", route);
		}
		// Retry runs after the route is back, so the second load succeeds, shows the grid and
		// hides the retry view.
		v.findViewById(R.id.visitor_retry).performClick();
		TestSupport.waitFor(() -> v.userGrid.getVisibility() == View.VISIBLE);
		assertEquals(Math.min(20, b.table("users").size()), v.userGrid.getAdapter().getCount());
		assertEquals(View.GONE, v.bottomView.getVisibility());
	}
}
