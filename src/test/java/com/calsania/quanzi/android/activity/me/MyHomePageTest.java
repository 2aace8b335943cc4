/*
 * Robolectric tests of the signed-in user's own home page and own-posts screen. They work against
 * the in-memory backend from TestSupport. Static helpers write rows straight into backend tables
 * and log a user in. They then reach the home page through the ME tab of PersonDataIndexActivity
 * and treat an avatar click listener as the sign that the profile has loaded. Each test clicks
 * views, waits with TestSupport.waitFor for asynchronous loads, and checks both the screen text
 * and what the actions wrote to backend rows, uploads or the session.
 */
package com.calsania.quanzi.android.activity.me;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.app.Activity;
import android.content.*;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.*;
import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.TestSupport;
import com.calsania.quanzi.android.activity.PersonDataIndexActivity;
import com.calsania.quanzi.android.activity.image.ImageViewPager;
import com.calsania.quanzi.android.util.UserSession;
import com.calsania.quanzi.android.util.UserTags;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import java.util.LinkedHashMap;
import java.util.Map;
import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class MyHomePageTest {
	/**
	 * Builds one row from alternating column/value arguments, so fields must have even length with
	 * a String in every even slot. For example, ("initiative","u1","passive","u2") gives
	 * {initiative=u1, passive=u2}, in that order because of LinkedHashMap.
	 */
	public static void add(String table, Object... fields) {
		Map<String, Object> r = new LinkedHashMap<>();
		for (int i = 0; i < fields.length; i += 2) {
			r.put((String) fields[i], fields[i + 1]);
		}
		// Adds the row while holding the backend object's monitor, so it cannot interleave with
		// other code synchronized on the same backend.
		synchronized (TestSupport.backend()) {
			TestSupport.backend().table(table).add(r);
		}
	}

	public static void follow(String from, String to) {
		// Stores one follow edge: from is the initiative side and to is the passive side.
		add("follows", "initiative", from, "passive", to);
	}

	public static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Logs the user in and opens a screen from the ME tab by clicking its row. */
	public static Activity fromMe(String userId, int row) {
		// Login must come first so that the index activity sees the session when it starts.
		TestSupport.login(userId);
		PersonDataIndexActivity index = Robolectric.buildActivity(PersonDataIndexActivity.class).setup().get();
		index.findViewById(R.id.index_me_tab).performClick();
		// Gives the ME tab time to lay out its rows before one of them is clicked.
		TestSupport.idleFor(500);
		index.findViewById(row).performClick();
		// Returns the activity that the row click started.
		return TestSupport.next(index);
	}

	public static MyHomePageActivity home(String me) {
		MyHomePageActivity home = (MyHomePageActivity) fromMe(me, R.id.user_info_layout);
		// The avatar only gets its listener once the profile has been filled in, so waiting for it
		// keeps the later text assertions from racing the load.
		TestSupport.waitFor(() -> home.avatarView.hasOnClickListeners());
		return home;
	}

	@Test
	public void homePageShowsProfileCountsAndEachTab() {
		String me = TestSupport.newUser("主页甲", "school", "兰大"), a = TestSupport.newUser("主页乙");
		// me and a follow each other, which makes a the only mutual friend; the third user below
		// follows me without being followed back.
		follow(me, a);
		follow(a, me);
		follow(TestSupport.newUser("主页丙"), me);
		// Two posts carry three image names in total (a.jpg, b.jpg, c.jpg), which is the count the
		// album grid waits for.
		add("posts", "id", "hp1", "userId", me, "content", "x", "images", "a.jpg,b.jpg", "pubDateTime", 1700000000000L);
		add("posts", "id", "hp2", "userId", me, "content", "y", "images", "c.jpg", "pubDateTime", 1700000001000L);
		MyHomePageActivity home = home(me);
		assertEquals("主页甲", text(home, R.id.text_nickname));
		assertEquals("2", text(home, R.id.text_follows_count));
		assertEquals("1", text(home, R.id.text_fans_count));
		// No emotion has been set, so the label shows its placeholder.
		assertEquals("状态:···", text(home, R.id.text_emotion));
		// Album: every image of my posts, a tap opens the viewer.
		home.findViewById(R.id.rb_myablum).performClick();
		AdapterView<?> grid = (AdapterView<?>) home.findViewById(R.id.myablum_gridview);
		TestSupport.waitFor(() -> grid.getAdapter().getCount() == 3);
		// Tapping position 1 still hands the viewer the whole list of three images.
		grid.performItemClick(null, 1, 1);
		Intent viewer = shadowOf(home).getNextStartedActivity();
		assertEquals(ImageViewPager.class.getName(), viewer.getComponent().getClassName());
		assertEquals(3, ((java.util.List<?>) viewer.getSerializableExtra("list")).size());
		// Friends (mutual follows) and data tabs.
		home.findViewById(R.id.rb_myfocus).performClick();
		ListView friends = (ListView) home.findViewById(R.id.list_friends);
		// Only mutual follows are listed, so the one-way follower is left out and the count is 1.
		TestSupport.waitFor(() -> friends.getAdapter().getCount() == 1);
		assertEquals("主页乙", ((TextView) friends.getAdapter().getView(0, null, friends).findViewById(R.id.nickname_tv)).getText().toString());
		home.findViewById(R.id.rb_data).performClick();
		assertEquals("兰大", text(home, R.id.et_school));
		home.findViewById(R.id.img_status).performClick();
		assertEquals(MyDataEditActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void statusIsSetAndCleared() {
		String me = TestSupport.newUser("状态甲");
		MyHomePageActivity home = home(me);
		home.findViewById(R.id.text_emotion).performClick();
		ListView tags = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list_tags);
		// Picks entry 2, which the assertions below map to UserTags.tags[2] on both the label and
		// the users row.
		tags.performItemClick(null, 2, 2);
		TestSupport.waitFor(() -> ShadowToast.showedToast("修改成功"));
		assertEquals("状态:" + UserTags.tags[2], text(home, R.id.text_emotion));
		assertEquals(UserTags.tags[2], TestSupport.backend().find("users", "id", me).get("emotion"));
		home.findViewById(R.id.text_emotion).performClick();
		((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list_tags)).performItemClick(null, 0, 0);
		// Position 0 clears the status: the label keeps only its prefix and the emotion column
		// becomes null.
		TestSupport.waitFor(() -> "状态:".equals(text(home, R.id.text_emotion)));
		assertNull(TestSupport.backend().find("users", "id", me).get("emotion"));
	}

	@Test
	public void headImageFromGalleryIsCroppedAndUploaded() {
		String me = TestSupport.newUser("头像甲");
		MyHomePageActivity home = home(me);
		ShadowActivity shadow = shadowOf(home);
		// The first dialog round only checks the camera request (code 1) and is never answered.
		home.findViewById(R.id.user_icon).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_take_photo).performClick();
		ShadowActivity.IntentForResult camera = shadow.getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		assertEquals(1, camera.requestCode);
		home.findViewById(R.id.user_icon).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_pick_photo).performClick();
		ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		// A picked gallery image must lead on to a crop request with code 2.
		shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/1")));
		ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
		assertEquals(2, crop.requestCode);
		// The crop result carries a 200x200 bitmap under "data", which the page uploads as the new
		// head image.
		shadow.receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)));
		TestSupport.waitFor(() -> ShadowToast.showedToast("修改成功"));
		Backend b = TestSupport.backend();
		String name = (String) b.find("users", "id", me).get("headImg");
		// The stored headImg name must match an upload under headImages/ and the cached user
		// detail in the session.
		assertNotNull(b.uploads.get("headImages/" + name));
		assertEquals(name, new UserSession(home).getUserDetail().headImg);
	}

	@Test
	public void myPostsScreenReloadsFromTheTopBarButton() {
		String me = TestSupport.newUser("圈说甲");
		add("posts", "id", "mp1", "userId", me, "content", "旧", "pubDateTime", 1700000000000L);
		add("posts", "id", "mp2", "userId", me, "content", "新", "pubDateTime", 1700000001000L);
		TestSupport.login(me);
		MyGarreZaActivity a = Robolectric.buildActivity(MyGarreZaActivity.class).setup().get();
		// Waits for both posts and a visible list, so the reload below starts from a loaded state.
		TestSupport.waitFor(() -> a.cirSaids.size() == 2 && a.listView.isShown());
		a.findViewById(R.id.home_top_bar_publish_button).performClick();
		// The reload has finished once the loading layout is hidden again.
		TestSupport.waitFor(() -> !a.loadingLayout.isShown());
		assertTrue(a.listView.isShown());
		// mp2 has the later pubDateTime, so "新" comes first.
		assertEquals("新", a.cirSaids.get(0).content);
		assertEquals(2, a.cirSaids.size());
	}
}
