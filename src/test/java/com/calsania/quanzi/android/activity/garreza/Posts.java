/*
 * Helpers that write test rows straight into the backend tables (posts, users, circles,
 * circleMembers) and replay the gestures the post screens need: a pull-to-refresh drag, and
 * opening an entry of the me tab. Every id comes from Backend.newId, and callers link rows to each
 * other through the ids these helpers return.
 */
package com.calsania.quanzi.android.activity.garreza;

import android.app.Activity;
import android.view.MotionEvent;
import android.widget.AbsListView;

import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.TestSupport;
import com.calsania.quanzi.android.activity.PersonDataIndexActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.Backend;

/** Test data in the backend stand-in, stored as its paths store it, and gestures the post screens need. */
public final class Posts {
	private Posts() {
	}

	/** A post of the user in the circle, minutesAgo old, at the point (null for none); returns its id. */
	public static String add(Backend b, String userId, String content, String circleId, int minutesAgo, Double lat, Double lon, String tagId) {
		// Map.of rejects null values, so the fields that may be null are put afterwards into the
		// HashMap copy, which also keeps the row open to later puts. pubDateTime is in
		// milliseconds: 2 minutes ago is now minus 120000. The long factor keeps the product from
		// overflowing int.
		Map<String, Object> p = new HashMap<>(Map.of("id", b.newId(), "userId", userId, "content", content, "circles", new ArrayList<>(List.of(circleId)),
				"pubDateTime", System.currentTimeMillis() - minutesAgo * 60000L));
		p.put("tagId", tagId);
		p.put("latitude", lat);
		p.put("longitude", lon);
		b.table("posts").add(p);
		return (String) p.get("id");
	}

	/**
	 * Adds a user row with the nickname and gender and returns its new id.
	 */
	public static String user(Backend b, String nickName, String gender) {
		String id = b.newId();
		b.table("users").add(new HashMap<>(Map.of("id", id, "nickName", nickName, "gender", gender)));
		return id;
	}

	/** A new circle (classes "社区" makes it a community) with the given members. */
	public static String circle(Backend b, String classes, String... members) {
		String id = b.newId();
		// Every circle starts with mark 0L, and its name is built from its id.
		b.table("circles").add(new HashMap<>(Map.of("id", id, "name", "测试" + id, "classes", classes, "mark", 0L)));
		for (String m : members) {
			b.table("circleMembers").add(new HashMap<>(Map.of("circleId", id, "userId", m)));
		}
		return id;
	}

	/** Pulls the list down (newer) or up (older) with a touch drag after scrolling to that end, as a user does. */
	public static void pull(PullToRefreshBase<?> list, boolean down) {
		// List views scroll 200 px at a time, idling 20 ms between steps, until they can't scroll
		// further toward the chosen end or 50 steps have passed. Any other view jumps straight to
		// y 0 or y 100000.
		if (list.getRefreshableView() instanceof AbsListView) {
			AbsListView v = (AbsListView) list.getRefreshableView();
			for (int i = 0; i < 50 && v.canScrollList(down ? -1 : 1); i++) {
				v.scrollListBy(down ? -200 : 200);
				TestSupport.idleFor(20);
			}
		} else {
			list.getRefreshableView().scrollTo(0, down ? 0 : 100000);
		}
		// The drag runs from y 500 to y 900 for a pull down, or to y 100 for a pull up, over 10
		// ms.
		list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 500, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 100, down ? 900 : 100, 0));
	}

	/** Signs in and opens an entry of the me tab of the logged-in start screen. */
	public static Activity fromMeTab(String user, int entry) {
		TestSupport.login(user);
		Activity index = Robolectric.buildActivity(PersonDataIndexActivity.class).setup().get();
		index.findViewById(R.id.index_me_tab).performClick();
		// Gives the tab switch half a second before the entry is clicked.
		TestSupport.idleFor(500);
		index.findViewById(entry).performClick();
		// Returns the activity that the entry started.
		return TestSupport.next(index);
	}
}
