/*
 * Drives the publish screen end to end against the backend. A draft gets text, an emoji, a camera
 * photo and a tag picked on the tag screen, then goes into a circle chosen in a dialog. The test
 * then checks the stored post, the upload and the cleared draft. The screen keeps its state in
 * statics (PersonCircleListFragment.circles, selectedTag, pendingText, and BitmapLoader's caches
 * and counter), so each test resets them before building the activity. The second test covers
 * blank text, a draft erased before leaving, and sending with no circles at all.
 */
package com.calsania.quanzi.android.activity.garreza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.CheckBox;
import android.widget.ListView;

import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.TestSupport;
import com.calsania.quanzi.android.entity.vo.CircleVO;
import com.calsania.quanzi.android.fragment.PersonCircleListFragment;
import com.calsania.quanzi.android.util.BitmapLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class GarreZaPublishActivityTest {
	@Test
	public void publishesTextEmojiPhotoAndTagIntoTheChosenCircle() throws Exception {
		Backend b = TestSupport.backend();
		TestSupport.login("2");
		CircleVO circle = new CircleVO();
		circle.id = "pub-c1";
		circle.name = "发表圈";
		// The circle dialog lists these static circles, so the test puts exactly one there.
		PersonCircleListFragment.circles.clear();
		PersonCircleListFragment.circles.add(circle);
		BitmapLoader.bitmapCache.clear();
		BitmapLoader.pathCache.clear();
		BitmapLoader.loadCount = 0;
		// A photo of the draft that can't be read is dropped from it.
		BitmapLoader.pathCache.add(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir() + "/gone.jpg");
		ActivityController<GarreZaPublishActivity> c = Robolectric.buildActivity(GarreZaPublishActivity.class).setup();
		GarreZaPublishActivity a = c.get();
		// Draft loading starts with the activity; this wait ends only once loading has removed the
		// path to the missing file.
		TestSupport.waitFor(BitmapLoader.pathCache::isEmpty);
		a.contentEdit.setText("周末爬山");
		// Puts the cursor after the four characters so the emoji lands at the end. The stored
		// content therefore reads as the text followed by a bracket.
		a.contentEdit.setSelection(4);
		a.findViewById(R.id.emoji_toggle).performClick();
		// Picks the first entry of the first emoji page.
		a.gridList.get(0).performItemClick(null, 0, 0);
		// A photo from the camera.
		a.emojiGrid.performItemClick(null, 0, 0);
		// Position 0 of emojiGrid opened the photo popup, and its take-photo button sends the
		// camera request.
		shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_take_photo).performClick();
		// Taking the intent removes it from the started queue. Its EXTRA_OUTPUT is the file where
		// the screen expects the camera to write.
		Intent camera = shadowOf(a).getNextStartedActivityForResult().intent;
		Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// Writes a 40 × 30 JPEG to that path, as the camera app would.
		try (FileOutputStream f = new FileOutputStream(out.getPath())) {
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, f);
		}
		// Follows the order Android uses on return from another app: stop, restart and start, then
		// the result, then resume.
		c.pause().stop().restart().start();
		shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
		c.resume();
		// Waits until the photo is decoded into the cache; the path list then holds only the
		// camera file.
		TestSupport.waitFor(() -> BitmapLoader.bitmapCache.size() == 1);
		assertEquals(List.of(out.getPath()), BitmapLoader.pathCache);
		// Two loads of the grid that meet over a photo not yet loaded decode, add and count it once:
		// the first to reach the photo waits up to a second for another to reach it too.
		BitmapLoader.bitmapCache.clear();
		BitmapLoader.loadCount = 0;
		String photo = out.getPath();
		PrintStream stdout = System.out;
		// Every printed line equal to the photo's path counts as one decode. The latch needs two
		// countdowns, so a first decode blocks for up to a second, long enough for the second
		// refresh to reach the photo too. A final count of one means the two refreshes decoded it
		// only once.
		CountDownLatch meet = new CountDownLatch(2);
		AtomicInteger decodes = new AtomicInteger();
		System.setOut(new PrintStream(stdout) {
			@Override
			public void println(String line) {
				super.println(line);
				if (photo.equals(line)) {
					decodes.incrementAndGet();
					meet.countDown();
					try {
						meet.await(1, TimeUnit.SECONDS);
					} catch (InterruptedException e) {
						Thread.currentThread().interrupt();
					}
				}
			}
		});
		try {
			a.emojiAdapter.refresh();
			a.emojiAdapter.refresh();
			TestSupport.waitFor(() -> BitmapLoader.loadCount > 0);
		} finally {
			// Restored in finally so later output is printed normally even if the wait fails.
			System.setOut(stdout);
		}
		assertEquals(1, decodes.get());
		assertEquals(1, BitmapLoader.bitmapCache.size());
		// One load is counted per path in the draft, so the photo the two refreshes shared is
		// counted once.
		assertEquals(BitmapLoader.pathCache.size(), BitmapLoader.loadCount);
		// A tag from the picker.
		a.tagAddText.performClick();
		// Peeked rather than taken, so the same request can be answered below with the tag
		// screen's result.
		Intent pick = shadowOf(a).peekNextStartedActivityForResult().intent;
		GarreZaTagActivity tags = (GarreZaTagActivity) TestSupport.next(a);
		// Tags load in the background; the list is complete once it holds every row of the backend
		// tags table.
		TestSupport.waitFor(() -> tags.tags.size() == b.table("tags").size());
		ListView list = tags.findViewById(R.id.garreza_tag_list);
		int travel = tags.tags.indexOf(tags.tags.stream().filter(t -> t.name.equals("旅行")).findFirst().get());
		list.performItemClick(null, travel, 0);
		assertTrue(tags.isFinishing());
		// Hands the tag screen's result code and intent back to the publish screen, as Android
		// does when the tag screen closes.
		shadowOf(a).receiveResult(pick, shadowOf(tags).getResultCode(), shadowOf(tags).getResultIntent());
		assertEquals("旅行", a.tagNameView.getText().toString());
		for (int id : new int[] {R.id.qzoneShare, R.id.sinaShare, R.id.wechatShare}) {
			((CheckBox) a.findViewById(id)).setChecked(true);
		}
		// Send asks for the circles; with none ticked it refuses.
		a.findViewById(R.id.sendButton).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Confirming with no circle ticked shows the error in the dialog and leaves the dialog
		// open.
		dialog.findViewById(R.id.dialog_button_positive).performClick();
		assertEquals("您必须选择一个或多个圈子", ((android.widget.TextView) dialog.findViewById(R.id.error_text)).getText().toString());
		// Ticks the checkbox of row 0 in a view built by the dialog's adapter, then confirms
		// again.
		ListView circles = dialog.findViewById(R.id.cirSelectList);
		((CheckBox) circles.getAdapter().getView(0, null, circles).findViewById(R.id.checkbox)).setChecked(true);
		dialog.findViewById(R.id.dialog_button_positive).performClick();
		// The screen closes at once; the upload and the success toast follow in the background.
		assertTrue(a.isFinishing());
		TestSupport.waitFor(() -> "发表成功".equals(ShadowToast.getTextOfLatestToast()));
		Map<String, Object> post = b.table("posts").get(b.table("posts").size() - 1);
		assertTrue(((String) post.get("content")).startsWith("周末爬山["));
		assertEquals("2", post.get("userId"));
		// "t2" is the backend id of the tag picked above.
		assertEquals("t2", post.get("tagId"));
		assertEquals(List.of("pub-c1"), post.get("circles"));
		// images holds the uploaded name, which is stored in the uploads under crisaidImages/.
		assertNotNull(b.uploads.get("crisaidImages/" + post.get("images")));
		// A successful send leaves no pending draft text behind.
		assertNull(GarreZaPublishActivity.pendingText);
		// Empties the static list so later tests do not see this circle.
		PersonCircleListFragment.circles.clear();
	}

	@Test
	public void blankTextIsRefusedAndWithoutCirclesThePostGoesOutAtOnceWithoutImages() {
		Backend b = TestSupport.backend();
		TestSupport.login("3");
		PersonCircleListFragment.circles.clear();
		BitmapLoader.bitmapCache.clear();
		BitmapLoader.pathCache.clear();
		BitmapLoader.loadCount = 0;
		GarreZaPublishActivity.selectedTag = null;
		// Text typed and then erased leaves no draft.
		ActivityController<GarreZaPublishActivity> erased = Robolectric.buildActivity(GarreZaPublishActivity.class).setup();
		// Text set and then emptied before the screen is destroyed, so no draft-saved toast may
		// appear.
		erased.get().contentEdit.setText("草稿");
		erased.get().contentEdit.setText("");
		erased.pause().stop().destroy();
		assertFalse(ShadowToast.showedToast("已保存成草稿"));
		GarreZaPublishActivity a = Robolectric.buildActivity(GarreZaPublishActivity.class).setup().get();
		// Text made only of spaces is refused with a toast, and the screen stays open.
		a.contentEdit.setText("   ");
		a.findViewById(R.id.sendButton).performClick();
		assertEquals("内容不可为空", ShadowToast.getTextOfLatestToast());
		// With the static circle list empty, send opens no dialog and posts straight away, with no
		// images, no tag and an empty circles list.
		a.contentEdit.setText("只有文字");
		a.findViewById(R.id.sendButton).performClick();
		assertTrue(a.isFinishing());
		TestSupport.waitFor(() -> b.find("posts", "content", "只有文字") != null && "发表成功".equals(ShadowToast.getTextOfLatestToast()));
		Map<String, Object> post = b.find("posts", "content", "只有文字");
		assertNull(post.get("images"));
		assertNull(post.get("tagId"));
		assertEquals(List.of(), post.get("circles"));
	}
}
