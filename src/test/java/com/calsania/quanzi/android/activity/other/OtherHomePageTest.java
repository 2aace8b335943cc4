/*
 * Tests another user's home page. The first test reaches it from the visitor's own home page,
 * through the follow row's list; the second opens it directly with a userId extra. The first test
 * checks the header text and icon, a header background built from an uploaded PNG, the posts,
 * album and data tabs, a follow that happens only once, and the chat link. The second checks that
 * a logged-out viewer sees no follow icon and gets a login dialog on chat, and that an unknown id
 * closes the page with a toast.
 */
package com.calsania.quanzi.android.activity.other;

import static com.calsania.quanzi.android.activity.me.MyHomePageTest.add;
import static com.calsania.quanzi.android.activity.me.MyHomePageTest.follow;
import static com.calsania.quanzi.android.activity.me.MyHomePageTest.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.app.Activity;
import android.content.*;
import android.graphics.Bitmap;
import android.view.*;
import android.widget.*;
import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.TestSupport;
import com.calsania.quanzi.android.activity.ChatActivity;
import com.calsania.quanzi.android.activity.me.MyHomePageTest;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import java.io.ByteArrayOutputStream;

@RunWith(RobolectricTestRunner.class)
public class OtherHomePageTest {
	@Test
	public void aFollowerOpenedFromMyPopularityShowsProfileTabsAndCanBeFollowedAndChatted() {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// A real 40x40 PNG is uploaded and stored as the owner's headImg, so the page has an image
		// to turn into the header background checked later.
		Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		String head = TestSupport.backend().saveUpload("headImages", png.toByteArray());
		String me = TestSupport.newUser("访客"), other = TestSupport.newUser("主人", "emotion", "开心", "headImg", head, "city", "兰州");
		// The owner follows two users, which the focus field shows as 2. This also puts the owner
		// on the visitor's list.
		follow(other, me);
		follow(other, TestSupport.newUser("路人"));
		add("posts", "id", "op1" + other, "userId", other, "content", "主人的圈说", "images", "x.jpg,y.jpg", "pubDateTime", 1700000000000L);
		Activity home = MyHomePageTest.home(me);
		home.findViewById(R.id.layout_follow).performClick();
		Activity popularity = TestSupport.next(home);
		ListView list = ((PullToRefreshListView) popularity.findViewById(R.id.friend_list)).getRefreshableView();
		TestSupport.waitFor(() -> list.getAdapter().getCount() == 2);
		// getView builds a fresh row from the adapter, so clicking its avatar runs the listener
		// the adapter attaches, opening the page for row 1.
		list.getAdapter().getView(1, null, list).findViewById(R.id.avatar_iv).performClick();
		OtherHomePageActivity page = (OtherHomePageActivity) TestSupport.next(popularity);
		TestSupport.waitFor(() -> page.userDetail != null);
		// The four header fields are joined with | so that one assertion reports all of them at
		// once.
		assertEquals("主人|2|0|状态:开心", text(page, R.id.otherHomePage_nickName) + "|" + text(page, R.id.otherHomePage_focus) + "|"
				+ text(page, R.id.otherHomePage_moods) + "|" + text(page, R.id.otherHomePage_emotion));
		ImageView icon = (ImageView) page.findViewById(R.id.otherHomePage_addFriend);
		// Before any follow, the icon is built from the unfocused drawable.
		assertEquals(R.drawable.bg_btn_unfocus, shadowOf(icon.getDrawable()).getCreatedFromResId());
		TestSupport.waitFor(() -> page.headerLayout.getBackground() != null);
		// Tabs: posts, album, data.
		ListView posts = (ListView) page.findViewById(R.id.other_garreza_listview);
		TestSupport.waitFor(() -> posts.getAdapter().getCount() == 1);
		page.findViewById(R.id.activiTabRadio_2).performClick();
		AdapterView<?> grid = (AdapterView<?>) page.findViewById(R.id.grid);
		// The post's x.jpg,y.jpg value gives two album cells.
		TestSupport.waitFor(() -> grid.getAdapter().getCount() == 2);
		page.findViewById(R.id.activiTabRadio_3).performClick();
		assertEquals("兰州", text(page, R.id.text_user_city));
		// Follow once; a second tap sends nothing.
		icon.performClick();
		TestSupport.waitFor(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(R.drawable.bg_btn_yetfocus, shadowOf(icon.getDrawable()).getCreatedFromResId());
		// Exactly one follows row, from visitor to owner, must exist after the first tap.
		assertEquals(1, TestSupport.backend().table("follows").stream().filter(f -> me.equals(f.get("initiative")) && other.equals(f.get("passive"))).count());
		icon.performClick();
		// After a one-second idle, the latest toast must still be the first tap's text, so the
		// second tap showed nothing new.
		TestSupport.idleFor(1000);
		assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
		page.findViewById(R.id.otherHomePage_chat).performClick();
		Intent chat = shadowOf(page).getNextStartedActivity();
		assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
		// The chat screen receives the owner's id in ChatActivity.EXTRA_FROM.
		assertEquals(other, chat.getStringExtra(ChatActivity.EXTRA_FROM));
	}

	@Test
	public void loggedOutViewerGetsNoFollowIconAndTheLoginDialogAndAnUnknownUserClosesThePage() {
		String other = TestSupport.newUser("公开主页");
		// Storing a null userId in the session makes the page open as for a logged-out viewer.
		new com.calsania.quanzi.android.util.UserSession(RuntimeEnvironment.getApplication()).putString("userId", null);
		OtherHomePageActivity page = Robolectric.buildActivity(OtherHomePageActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), OtherHomePageActivity.class).putExtra("userId", other)).setup().get();
		TestSupport.waitFor(() -> page.userDetail != null);
		assertEquals(View.GONE, page.findViewById(R.id.otherHomePage_addFriend).getVisibility());
		page.findViewById(R.id.otherHomePage_chat).performClick();
		assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.dlg_yes));
		// For an id with no users row, the page finishes itself and toasts 用户不存在.
		OtherHomePageActivity missing = Robolectric.buildActivity(OtherHomePageActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), OtherHomePageActivity.class).putExtra("userId", "no-such-user")).setup().get();
		TestSupport.waitFor(missing::isFinishing);
		assertEquals("用户不存在", ShadowToast.getTextOfLatestToast());
	}
}
