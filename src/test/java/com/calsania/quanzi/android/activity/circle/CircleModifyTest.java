/*
 * Exercises the circle profile editor as the circle's builder. menuItem is shared with the other
 * circle tests: it opens the circle home and taps one entry of the top-right menu dialog.
 * Robolectric does not run a started activity by itself, so edit drives each sub-editor by hand.
 * It takes the intent the modify screen started for a result, builds that activity, types and
 * saves, and feeds the result back only if the editor finished. The tests then compare the
 * backend's circles row, uploads and broadcasts with what was entered.
 */
package com.calsania.quanzi.android.activity.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;

import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.TestSupport;
import com.calsania.quanzi.android.activity.CircleDataIndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CircleModifyTest {
	/** Opens the circle home as its builder and taps the given menu item; returns the home screen. */
	static CircleDataIndexActivity menuItem(String circleId, int item) {
		CircleDataIndexActivity a = TestSupport.openCircle(circleId, 1);
		a.findViewById(R.id.ib_top_right).performClick();
		// The menu is a dialog, so the item is found on the latest dialog rather than in the
		// activity.
		ShadowDialog.getLatestDialog().findViewById(item).performClick();
		return a;
	}

	/** Opens an editor row, types into the editor and saves; hands the editor's result back. Returns the editor. */
	private static Activity edit(CircleDataModifyActivity modify, Class<? extends Activity> type, int row, int editId, String text) {
		modify.findViewById(row).performClick();
		// Pops the intent that the row click queued; each edit needs its own click, because a
		// second read would find nothing left.
		ShadowActivity.IntentForResult started = shadowOf(modify).getNextStartedActivityForResult();
		// Fails at once if the row opened a different editor than the caller expects.
		assertEquals(type.getName(), started.intent.getComponent().getClassName());
		Activity editor = Robolectric.buildActivity(type, started.intent).setup().get();
		((EditText) editor.findViewById(editId)).setText(text);
		editor.findViewById(R.id.circle_save).performClick();
		// An editor that rejects the input stays open and hands nothing back, so a refused ceiling
		// leaves the modify screen unchanged.
		if (editor.isFinishing()) {
			shadowOf(modify).receiveResult(started.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
		}
		// Callers check isFinishing on the returned editor to tell whether the input was accepted.
		return editor;
	}

	@Test
	public void builderEditsNameIntroCeilingAndPrivacyThenSaves() {
		String builder = TestSupport.newUser("改资料圈主");
		String circle = TestSupport.newCircle(builder, "改前名字");
		TestSupport.login(builder);
		CircleDataModifyActivity modify = (CircleDataModifyActivity) TestSupport.next(menuItem(circle, R.id.tv_menu_item_modify));
		// The final check expects the name without the surrounding spaces, so they are trimmed
		// before the save.
		edit(modify, CircleNameModifyActivity.class, R.id.cir_modify_name_layout, R.id.cir_modify_name_edit, " 改后名字 ");
		edit(modify, CircleIntroModifyActivity.class, R.id.cir_modify_introduce_layout, R.id.cir_modify_intro_edit, "新的简介");
		// The ceiling editor refuses less than ten, a number too big for it and an empty text.
		assertFalse(edit(modify, CircleMaxMemberModifyActivity.class, R.id.cir_modify_ceiling_layout, R.id.cir_modify_ceiling_edit, "9").isFinishing());
		assertEquals("上限不能小于十", ShadowToast.getTextOfLatestToast());
		// An eleven-digit count is refused with a format message, not the lower-bound one.
		assertFalse(edit(modify, CircleMaxMemberModifyActivity.class, R.id.cir_modify_ceiling_layout, R.id.cir_modify_ceiling_edit, "99999999999").isFinishing());
		assertEquals("上限格式不正确", ShadowToast.getTextOfLatestToast());
		assertFalse(edit(modify, CircleMaxMemberModifyActivity.class, R.id.cir_modify_ceiling_layout, R.id.cir_modify_ceiling_edit, "").isFinishing());
		assertEquals("上限不能为空", ShadowToast.getTextOfLatestToast());
		// 30 is accepted and later read back from the backend as 30L.
		edit(modify, CircleMaxMemberModifyActivity.class, R.id.cir_modify_ceiling_layout, R.id.cir_modify_ceiling_edit, "30");
		// A circle that is not public needs validation: turning it off turns validation on.
		modify.publicToggle.performClick();
		assertTrue(modify.validationToggle.isChecked());
		// Turning validation off then is undone, and its label keeps saying so.
		modify.validationToggle.performClick();
		assertTrue(modify.validationToggle.isChecked());
		assertEquals("是", modify.validationView.getText().toString());
		modify.findViewById(R.id.cir_modify_save).performClick();
		TestSupport.waitFor(modify::isFinishing);
		// Reads the stored circle back to prove that one save sent every edited field.
		Map<String, Object> c = TestSupport.backend().find("circles", "id", circle);
		assertEquals("改后名字", c.get("name"));
		assertEquals("新的简介", c.get("introduce"));
		assertEquals(30L, c.get("ceiling"));
		assertEquals(false, c.get("isPublic"));
		assertEquals(true, c.get("validation"));
		// The save also sends a broadcast; any broadcast whose refresh extra is true satisfies
		// this check.
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
				.anyMatch(b -> b.getBooleanExtra("refresh", false)));
	}

	@Test
	public void builderChangesTheImageFromTheAlbumAndAServerRefusalIsShown() {
		String builder = TestSupport.newUser("换图圈主");
		String circle = TestSupport.newCircle(builder, "换图圈");
		TestSupport.login(builder);
		CircleDataModifyActivity modify = (CircleDataModifyActivity) TestSupport.next(menuItem(circle, R.id.tv_menu_item_modify));
		// The image flow runs picker, then crop, then upload; each step is started for a result
		// and answered by hand with receiveResult.
		modify.findViewById(R.id.cir_modify_head_img).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_photo_album).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(modify).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		// Answering the pick with a content URI makes the modify screen start the crop step
		// itself.
		shadowOf(modify).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/1")));
		ShadowActivity.IntentForResult crop = shadowOf(modify).getNextStartedActivityForResult();
		// The crop request uses code 2, and the bitmap in the data extra is the image that ends up
		// in uploads.
		assertEquals(2, crop.requestCode);
		Intent cropped = new Intent().putExtra("data", Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
		shadowOf(modify).receiveResult(crop.intent, Activity.RESULT_OK, cropped);
		TestSupport.waitFor(() -> ShadowToast.showedToast("修改成功"));
		// The stored headImg is the key under circleImages in the backend's uploads map, so a
		// non-null entry proves the file arrived.
		String img = (String) TestSupport.backend().find("circles", "id", circle).get("headImg");
		assertNotNull(TestSupport.backend().uploads.get("circleImages/" + img));
		// The circle is gone meanwhile: the server's refusal is shown.
		TestSupport.backend().table("circles").removeIf(c -> circle.equals(c.get("id")));
		modify.findViewById(R.id.cir_modify_save).performClick();
		TestSupport.waitFor(() -> ShadowToast.showedToast("抱歉!您查找的圈子不存在"));
		// After the refusal the screen stays open, instead of finishing as it does after a
		// successful save.
		assertFalse(modify.isFinishing());
	}
}
