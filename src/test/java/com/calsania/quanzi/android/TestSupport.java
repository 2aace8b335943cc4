/*
 * Shared helpers for the Robolectric tests. They start the Backend, seed users and circles into
 * its tables, sign accounts in through the app's session store and the chat manager, and drive
 * activities and views. waitFor and idleFor run the paused main looper; this is how posted work
 * and replies from background tasks reach the UI, and most of the other helpers depend on them.
 */
package com.calsania.quanzi.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.Backend;

/** Starts the backend stand-in for the tests and waits on the app's background work. */
public final class TestSupport {
	private TestSupport() {
	}

	/** The backend stand-in, started once per JVM with the server setting pointed at it. */
	public static Backend backend() {
		try {
			return Backend.start();
		} catch (IOException e) {
			// The IOException is wrapped as an unchecked exception so tests and lambdas can call
			// backend() without declaring it.
			throw new IllegalStateException(e);
		}
	}

	/** Signs a seeded user in as the login screen leaves it: the session prefs and the chat account. */
	public static void signIn(android.content.Context context, String id) {
		// The session is stored before the chat login. The wait then lasts until the chat manager
		// reports this id as the current user; the id also serves as the password.
		login(id);
		com.easemob.chat.EMChatManager.getInstance().login(id, id, null);
		waitFor(() -> id.equals(com.easemob.chat.EMChatManager.getInstance().getCurrentUser()));
	}

	/** Runs the main looper until the condition holds, while background tasks talk to the stand-in. */
	public static void waitFor(BooleanSupplier condition) {
		// The deadline is wall-clock time, not the looper's clock. A condition that is already
		// true returns without running the looper.
		long end = System.currentTimeMillis() + 15000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("condition not met in 15 s");
			}
			// Runs every task due on the main looper, then sleeps so background threads can post
			// more work.
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				// The interrupt flag is restored, and the loop carries on until the condition
				// holds or the deadline passes.
				Thread.currentThread().interrupt();
			}
		}
	}

	/** Lets the main looper's clock run, as the splash's delays and animations need. */
	public static void idleFor(int millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Builds, as the host would, the activity that the given one started last; null if none. */
	public static Activity next(Activity from) {
		// Takes the intent off the shadow's queue, so a second call returns the activity started
		// after it. An intent that names no component gives null.
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null || intent.getComponent() == null) {
			return null;
		}
		try {
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			// setup() takes the new activity through create, start and resume before returning.
			return Robolectric.buildActivity(type, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Like next(), and as Android does, stops the starting activity (destroys it if it finished); null if none started. */
	public static org.robolectric.android.controller.ActivityController<? extends Activity> step(org.robolectric.android.controller.ActivityController<? extends Activity> from) {
		Intent intent = shadowOf(from.get()).getNextStartedActivity();
		if (intent == null) {
			return null;
		}
		// The old activity is paused and stopped first, so the lifecycle callbacks come in the
		// order a device would run them.
		from.pause().stop();
		if (from.get().isFinishing()) {
			from.destroy();
		}
		try {
			// Unlike next(), the intent must name a component. The controller is returned so the
			// caller can drive the new activity's lifecycle.
			return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Signs in as a stored user the way the login screen keeps the session. */
	public static void login(String id) {
		// Round-trips the stored row through GSON's JSON to turn the generic map into a
		// UserDetailVO.
		com.calsania.quanzi.android.entity.vo.UserDetailVO u = Backend.GSON.fromJson(Backend.GSON.toJson(backend().find("users", "id", id)),
				com.calsania.quanzi.android.entity.vo.UserDetailVO.class);
		new com.calsania.quanzi.android.util.UserSession(org.robolectric.RuntimeEnvironment.getApplication()).saveUserDetail(u);
	}

	/** Stores a new user (new id and phone) in the stand-in and returns the id; fields as name, value pairs. */
	public static String newUser(String nickName, Object... fields) {
		java.util.Map<String, Object> u = new java.util.LinkedHashMap<>();
		String id = backend().newId();
		u.put("id", id);
		// The id must parse as a long: id 7 gives 1000007 and the phone 13901000007.
		u.put("phone", "1390" + (1000000 + Long.parseLong(id)));
		u.put("nickName", nickName);
		for (int i = 0; i < fields.length; i += 2) {
			// The pairs are put after the defaults, so a pair may replace id, phone or nickName.
			// An array of odd length throws.
			u.put((String) fields[i], fields[i + 1]);
		}
		// The row is appended under the Backend object's monitor, so it cannot interleave with
		// other code that locks the same object.
		synchronized (backend()) {
			backend().table("users").add(u);
		}
		return id;
	}

	/** Pulls a pull-to-refresh view with a finger: from its end (after scrolling there) or from its start. */
	public static void pull(View v, boolean fromEnd) {
		com.handmark.pulltorefresh.library.PullToRefreshBase<?> p = (com.handmark.pulltorefresh.library.PullToRefreshBase<?>) v;
		// Scrolling to the last item puts the list at its end, and idleFor lets the scroll settle
		// before the touch.
		if (fromEnd && p.getRefreshableView() instanceof android.widget.AbsListView) {
			android.widget.AbsListView list = (android.widget.AbsListView) p.getRefreshableView();
			list.setSelection(list.getCount() - 1);
			idleFor(100);
		}
		long t = android.os.SystemClock.uptimeMillis();
		// Only a down and an up are sent, 390 px apart: the finger moves upward for fromEnd and
		// downward otherwise.
		v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 10, fromEnd ? 400 : 10, 0));
		v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_UP, 10, fromEnd ? 10 : 400, 0));
	}

	/** The phone's contacts, as the contacts provider answers: rows of name and number. */
	public static void contacts(Object[]... rows) {
		org.robolectric.fakes.RoboCursor cursor = new org.robolectric.fakes.RoboCursor();
		cursor.setColumnNames(java.util.Arrays.asList(android.provider.ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
				android.provider.ContactsContract.CommonDataKinds.Phone.NUMBER));
		cursor.setResults(rows);
		shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getContentResolver())
				.setCursor(android.provider.ContactsContract.CommonDataKinds.Phone.CONTENT_URI, cursor);
	}

	/** The child of a list whose text view textId shows the text. */
	public static View row(android.view.ViewGroup list, int textId, String text) {
		// Only the children currently laid out are searched, so the row must be on screen.
		for (int i = 0; i < list.getChildCount(); i++) {
			View t = list.getChildAt(i).findViewById(textId);
			if (t instanceof android.widget.TextView && text.equals(((android.widget.TextView) t).getText().toString())) {
				return list.getChildAt(i);
			}
		}
		throw new AssertionError(text + " not listed");
	}

	/** Opens a circle's home screen as the circle lists do, and waits for its top-right menu when it loads a circle. */
	public static com.calsania.quanzi.android.activity.CircleDataIndexActivity openCircle(String circleId, int type) {
		com.calsania.quanzi.android.activity.CircleDataIndexActivity a = Robolectric.buildActivity(com.calsania.quanzi.android.activity.CircleDataIndexActivity.class,
				new Intent().putExtra("circleId", circleId).putExtra("circleName", "圈").putExtra("type_key", type)).setup().get();
		// Type 3 returns without waiting. For other types, the wait ends when the screen finishes
		// or its top-right button becomes shown.
		waitFor(() -> type == 3 || a.isFinishing() || a.findViewById(com.calsania.quanzi.android.R.id.ib_top_right).isShown());
		return a;
	}

	/** Stores a new public circle built by buildId (its first member) and returns the id; fields as name, value pairs. */
	public static String newCircle(String buildId, String name, Object... fields) {
		String id = backend().newId();
		Object[] all = {"id", id, "buildId", buildId, "name", name, "introduce", "简介", "classes", "运动", "isPublic", true, "validation", false,
				"buildDate", 1700000000000L, "ceiling", 100L, "mark", 0L};
		java.util.Map<String, Object> c = new java.util.LinkedHashMap<>();
		// The defaults go in first, so the given pairs override them by key.
		for (Object[] f : new Object[][] {all, fields}) {
			for (int i = 0; i < f.length; i += 2) {
				c.put((String) f[i], f[i + 1]);
			}
		}
		synchronized (backend()) {
			backend().table("circles").add(c);
			if (buildId != null) {
				// Map.of is immutable, so the member row is copied into a HashMap that later code
				// can change.
				backend().table("circleMembers").add(new java.util.HashMap<>(java.util.Map.of("circleId", id, "userId", buildId)));
			}
		}
		return id;
	}

	/** Draws the activity's window into target/screens/{name}.png. */
	public static void savePng(Activity activity, String name) throws IOException {
		View root = activity.getWindow().getDecorView();
		// A size of at least 1 keeps createBitmap from rejecting a window that has not been laid
		// out yet.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File dir = new File("target/screens");
		dir.mkdirs();
		// The path is relative to the working directory; PNG output ignores the quality of 100.
		try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
