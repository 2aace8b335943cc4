/*
 * Tests the image screens. These cover picking album photos into the publish draft, previewing and
 * deleting draft photos, and the full-size post image pager with its counter, download and link
 * back to the post. They also cover the chat picture viewer. Album photos are real PNG files under
 * external storage DCIM, listed through a media content provider that reset registers and that
 * answers from the media rows. A photo must therefore be added before a screen queries. Uploaded
 * images live in the backend, and BitmapLoader's static caches hold the draft, so reset clears
 * them before each test.
 */
package com.calsania.quanzi.android.activity.image;

import static com.calsania.quanzi.android.activity.wallet.WalletTest.login;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.database.*;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.*;

import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.TestSupport;
import com.calsania.quanzi.android.activity.garreza.*;
import com.calsania.quanzi.android.entity.vo.*;
import com.calsania.quanzi.android.http.ApiTask;
import com.calsania.quanzi.android.util.*;
import com.calsania.quanzi.android.view.HackyViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class ImagesTest {
	/**
	 * One row per photo, holding id, file path and album name in that order.
	 */
	final List<Object[]> media = new ArrayList<>();

	@Before
	public void reset() {
		BitmapLoader.bitmapCache.clear();
		BitmapLoader.pathCache.clear();
		BitmapLoader.loadCount = 0;
		login("1", "13800000001");
		// Every query gets all rows, whatever its uri, selection or order. The columns take the
		// names of the projection passed in, and MatrixCursor rejects rows of another length, so
		// the projection has to list three columns in this row order.
		ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
			public boolean onCreate() { return true; }
			public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
				MatrixCursor c = new MatrixCursor(p);
				media.forEach(c::addRow);
				return c;
			}
			public String getType(Uri u) { return null; }
			public Uri insert(Uri u, ContentValues v) { return null; }
			public int delete(Uri u, String s, String[] a) { return 0; }
			public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
		});
	}

	/**
	 * Encodes a blank w × h bitmap as lossless PNG bytes.
	 */
	static byte[] png(int w, int h) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}

	/**
	 * Writes the photo file after creating its album folder, then lists it in the media rows.
	 */
	String photo(String album, int n) throws Exception {
		File f = new File(Environment.getExternalStorageDirectory(), "DCIM/" + album + "/p" + n + ".png");
		f.getParentFile().mkdirs();
		Files.write(f.toPath(), png(40, 30));
		media.add(new Object[] { n, f.getPath(), album });
		return f.getPath();
	}

	/** Waits for a toast of this test starting with prefix (the pages' own image loads toast too) and returns its text. */
	static String waitToastStarting(String prefix) {
		// hit[0] is set for each toast examined, and anyMatch stops at the first match, so after
		// success it holds the matching text. The text is read by reflection from each toast's
		// shadow.
		String[] hit = new String[1];
		TestSupport.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().stream()
				.map(t -> hit[0] = org.robolectric.util.ReflectionHelpers.getField(org.robolectric.shadow.api.Shadow.extract(t), "text"))
				.anyMatch(s -> s != null && s.startsWith(prefix)));
		return hit[0];
	}

	@Test
	public void albumPickAddsUpToNinePhotosToThePublishDraft() throws Exception {
		// Ten Camera photos and one Screenshots photo make two albums, with Camera listing 10.
		for (int i = 0; i < 10; i++)
			photo("Camera", i);
		photo("Screenshots", 10);
		ActivityController<GarreZaPublishActivity> publishing = Robolectric.buildActivity(GarreZaPublishActivity.class).setup();
		GarreZaPublishActivity publish = publishing.get();
		GridView draft = publish.findViewById(R.id.emojiGrid);
		// The first draft cell opens the popup whose pick button leads to the album list.
		draft.performItemClick(draft.getChildAt(0), 0, 0);
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_pick_photo).performClick();
		Intent albumIntent = shadowOf(publish).peekNextStartedActivityForResult().intent;
		ImageBucketActivity albums = (ImageBucketActivity) TestSupport.next(publish);
		GridView albumGrid = albums.findViewById(R.id.grid_view);
		assertEquals(2, albumGrid.getCount());
		assertEquals("Camera", ((TextView) albumGrid.getChildAt(0).findViewById(R.id.file_name)).getText().toString());
		assertEquals("10", ((TextView) albumGrid.getChildAt(0).findViewById(R.id.photos)).getText().toString());
		albumGrid.performItemClick(albumGrid.getChildAt(0), 0, 0);
		Intent gridIntent = shadowOf(albums).peekNextStartedActivityForResult().intent;
		ImageGridActivity grid = (ImageGridActivity) TestSupport.next(albums);
		GridView photos = grid.findViewById(R.id.grid_view);
		// Each photo is scrolled into view first, because children are counted from the first
		// visible position: photo 7 with position 4 first visible is child 3.
		for (int i = 0; i < 10; i++) {
			photos.smoothScrollToPosition(i);
			TestSupport.idleFor(100);
			photos.getChildAt(i - photos.getFirstVisiblePosition()).findViewById(R.id.imageView).performClick();
		}
		TestSupport.idleFor(10);
		// The tenth tap is refused with the limit toast, and the done button stays at nine.
		assertEquals("最多选择9张图片", ShadowToast.getTextOfLatestToast());
		assertEquals("完成(9)", ((TextView) grid.findViewById(R.id.tv_append_right)).getText().toString());
		// Done writes the nine selected paths into the draft.
		grid.findViewById(R.id.iv_chat_button).performClick();
		assertEquals(9, BitmapLoader.pathCache.size());
		// Results travel back down the chain: from the grid to the album list, which then
		// finishes, and from the album list to the publish screen.
		shadowOf(albums).receiveResult(gridIntent, shadowOf(grid).getResultCode(), null);
		assertTrue(albums.isFinishing());
		shadowOf(publish).receiveResult(albumIntent, shadowOf(albums).getResultCode(), null);
		// Restarting the publish screen makes it reload the draft. The grid then holds one cell
		// per photo plus one more (10 for 9 photos), and each photo is decoded into the cache.
		publishing.pause().stop().restart().start().resume();
		TestSupport.waitFor(() -> draft.getAdapter().getCount() == 10);
		assertEquals(9, BitmapLoader.bitmapCache.size());
	}

	@Test
	public void previewRemovesTheShownPhotoOnConfirmAndBackDiscards() throws Exception {
		// Three photos are in the draft before the screen opens, so the grid shows 4 cells.
		for (int i = 0; i < 3; i++)
			BitmapLoader.pathCache.add(photo("Camera", 20 + i));
		GarreZaPublishActivity publish = Robolectric.buildActivity(GarreZaPublishActivity.class).setup().get();
		GridView draft = publish.findViewById(R.id.emojiGrid);
		TestSupport.waitFor(() -> draft.getAdapter().getCount() == 4);
		// Loading the draft writes a copy of each photo into FileUtils.photoDir with a JPEG
		// extension. The copy for p21 must disappear along with the photo.
		File copy = new File(FileUtils.photoDir + "p21.JPEG");
		assertTrue(copy.exists());
		TestSupport.idleFor(100);
		// Cell 1 holds p21, so the preview opens on it.
		draft.performItemClick(draft.getChildAt(1), 1, 0);
		PhotoActivity preview = (PhotoActivity) TestSupport.next(publish);
		preview.findViewById(R.id.btn_photo_delete).performClick();
		// Back after delete discards the deletion, and all three photos stay in the draft.
		preview.findViewById(R.id.btn_photo_back).performClick();
		assertEquals(3, BitmapLoader.pathCache.size());
		// Opens the same preview again. This time delete and confirm remove p21 from both caches
		// and delete its copy.
		preview = (PhotoActivity) Robolectric.buildActivity(PhotoActivity.class, preview.getIntent()).setup().get();
		preview.findViewById(R.id.btn_photo_delete).performClick();
		preview.findViewById(R.id.btn_photo_confirm).performClick();
		assertEquals(List.of(media.get(0)[1], media.get(2)[1]), BitmapLoader.pathCache);
		assertEquals(2, BitmapLoader.bitmapCache.size());
		assertFalse(copy.exists());
		// Deleting the only photo left empties the draft.
		BitmapLoader.pathCache.remove(1);
		BitmapLoader.bitmapCache.remove(1);
		BitmapLoader.loadCount = 1;
		// Deleting in a preview of a one-photo draft closes the preview and empties both caches.
		preview = Robolectric.buildActivity(PhotoActivity.class).setup().get();
		preview.findViewById(R.id.btn_photo_delete).performClick();
		assertTrue(preview.isFinishing());
		assertTrue(BitmapLoader.pathCache.isEmpty() && BitmapLoader.bitmapCache.isEmpty());
	}

	/**
	 * Builds the pager's list for one post: each name gets the total count and its 1-based
	 * position. Names a and c give (a, 2, 1) and (c, 2, 2), which the counter shows as 1/2 and
	 * 2/2. The post id is "g" followed by the user id.
	 */
	static ArrayList<ImageUrlModel> post(String userId, String content, String... names) {
		GarreZaVO g = new GarreZaVO();
		g.userId = userId;
		g.garreZaId = "g" + userId;
		g.content = content;
		ArrayList<ImageUrlModel> list = new ArrayList<>();
		for (int i = 0; i < names.length; i++)
			list.add(new ImageUrlModel(names[i], names.length, i + 1, g));
		return list;
	}

	/**
	 * from picks the post variant of the viewer. With false the download button is hidden and
	 * tapping the text opens nothing.
	 */
	static ImageViewPager pager(ArrayList<ImageUrlModel> list, boolean from) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), ImageViewPager.class).putExtra("list", list).putExtra("index", 0).putExtra("from", from);
		return Robolectric.buildActivity(ImageViewPager.class, i).setup().get();
	}

	@Test
	public void postImagesZoomCountPagesAndOpenThePost() {
		Backend b = TestSupport.backend();
		String a = b.saveUpload("crisaidImages", png(60, 40)), c = b.saveUpload("crisaidImages", png(60, 40));
		ImageViewPager viewer = pager(post("2", "好风景", a, c), true);
		// The progress bar hides once the first image has loaded.
		TestSupport.waitFor(() -> viewer.findViewById(R.id.pb_big_image).getVisibility() == View.GONE);
		HackyViewPager pages = viewer.findViewById(R.id.vp_big_images);
		assertTrue(((ImageView) pages.getChildAt(0)).getDrawable() instanceof BitmapDrawable);
		TextView counter = viewer.findViewById(R.id.tv_garreza_image_index);
		assertEquals("1/2", counter.getText().toString());
		assertEquals("好风景", ((TextView) viewer.findViewById(R.id.tv_garreza_image_said)).getText().toString());
		pages.setCurrentItem(1);
		assertEquals("2/2", counter.getText().toString());
		viewer.findViewById(R.id.tv_garreza_image_said).performClick();
		Intent open = shadowOf(viewer).getNextStartedActivity();
		assertEquals(GarreZaDetailActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("g2", open.getStringExtra("garreZaId"));
		ImageViewPager fromOtherScreen = pager(post("2", "x", a), false);
		assertEquals(View.GONE, fromOtherScreen.findViewById(R.id.iv_image_download).getVisibility());
		fromOtherScreen.findViewById(R.id.tv_garreza_image_said).performClick();
		assertNull(shadowOf(fromOtherScreen).getNextStartedActivity());
	}

	@Test
	public void downloadSavesTheImageIntoTheDownloadFolderOnly() throws Exception {
		Backend b = TestSupport.backend();
		String a = b.saveUpload("crisaidImages", png(50, 50));
		// Three pages: a real upload, a name that leads out of the folder through ../, and a name
		// with no upload behind it.
		ImageViewPager viewer = pager(post("1", "下载", a, "../../evil.jpg", "missing.jpg"), true);
		viewer.findViewById(R.id.tv_garreza_image_said).performClick();
		assertEquals("g1", shadowOf(viewer).getNextStartedActivity().getStringExtra("garrezaId"));
		View download = viewer.findViewById(R.id.iv_image_download);
		assertEquals(View.VISIBLE, download.getVisibility());
		download.performClick();
		assertEquals("下载开始...", ShadowToast.getTextOfLatestToast());
		// The file lands at downloadDir plus the name, matches the uploaded bytes byte for byte,
		// and a media scanner broadcast follows.
		File saved = new File(StoragePaths.downloadDir + a);
		assertEquals("下载成功！" + saved.getPath(), waitToastStarting("下载成功！"));
		assertArrayEquals(b.uploads.get("crisaidImages/" + a), Files.readAllBytes(saved.toPath()));
		assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
		HackyViewPager pages = viewer.findViewById(R.id.vp_big_images);
		// The ../ name fails at once, and nothing is written at the path it points to.
		pages.setCurrentItem(1);
		download.performClick();
		assertEquals("下载失败！", ShadowToast.getTextOfLatestToast());
		assertFalse(new File(StoragePaths.downloadDir + "../../evil.jpg").exists());
		// The missing upload fails only after the request, with 404 in the toast, and leaves no
		// file.
		pages.setCurrentItem(2);
		download.performClick();
		waitToastStarting("下载失败！404");
		assertFalse(new File(StoragePaths.downloadDir + "missing.jpg").exists());
	}

	@Test
	public void chatPictureDownloadsOnceShowsFullSizeAndClosesOnTap() throws Exception {
		Backend b = TestSupport.backend();
		String a = b.saveUpload("crisaidImages", png(80, 60));
		// The cache path where the viewer stores the downloaded picture.
		File local = new File(RuntimeEnvironment.getApplication().getCacheDir(), "chat-" + a);
		Intent i = new Intent(RuntimeEnvironment.getApplication(), ShowBigImage.class).putExtra("localPath", local.getPath())
				.putExtra("remotePath", ApiTask.BASE_URL + "/uploads/crisaidImages/" + a);
		ShowBigImage big = Robolectric.buildActivity(ShowBigImage.class, i).setup().get();
		// loaded turns true once the picture is shown; by then the progress dialog is hidden and
		// the local file exists.
		TestSupport.waitFor(() -> big.loaded);
		assertFalse(big.progressDialog.isShowing());
		assertTrue(local.exists());
		assertNotNull(((BitmapDrawable) big.imageView.getDrawable()).getBitmap());
		big.imageView.performClick();
		assertTrue(big.isFinishing());
		// A failed download keeps no partial file and shows the placeholder.
		File gone = new File(local.getParent(), "chat-missing.jpg");
		// Copies the intent and swaps in a remote path that has no upload and a local path that
		// does not exist yet.
		ShowBigImage failed = Robolectric.buildActivity(ShowBigImage.class, new Intent(i).putExtra("localPath", gone.getPath())
				.putExtra("remotePath", ApiTask.BASE_URL + "/uploads/crisaidImages/missing.jpg")).setup().get();
		TestSupport.waitFor(() -> !failed.progressDialog.isShowing());
		assertFalse(gone.exists() || failed.loaded);
		assertEquals(R.drawable.default_img, shadowOf(failed.imageView.getDrawable()).getCreatedFromResId());
	}
}
