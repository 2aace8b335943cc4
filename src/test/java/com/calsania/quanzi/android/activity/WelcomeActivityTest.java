/*
 * Checks the update prompt on the welcome screen. System properties announce a newer version, and
 * the test waits for the dialog and checks its three text fields. It then presses each button in
 * turn, each time on a fresh launch. Both buttons must end on the guide screen, and only the
 * confirm button also starts a view intent for the download address. The properties are JVM-wide
 * state, so the @After hook clears the version property to keep later tests from seeing an update.
 */
package com.calsania.quanzi.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.TestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {
	@After
	public void noUpdate() {
		System.clearProperty("kirin.newest.version");
	}

	/**
	 * The found view is cast to TextView, so the id must name a TextView inside the dialog or this
	 * throws.
	 */
	private static String text(Dialog d, int id) {
		return ((TextView) d.findViewById(id)).getText().toString();
	}

	@Test
	public void aNewerVersionAsksToUpdateAndEitherButtonGoesOn() {
		System.setProperty("kirin.newest.version", "1.2");
		System.setProperty("kirin.update.notes", "修复若干问题");
		System.setProperty("kirin.update.url", "http://example.com/quanzi.apk");
		for (int button : new int[] {R.id.dialog_update_later, R.id.dialog_update_confirm}) {
			StartTest.fresh();
			WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
			// The dialog is only looked up after this idle, so it has to appear within the idled
			// time.
			TestSupport.idleFor(1100);
			Dialog update = ShadowDialog.getLatestDialog();
			assertTrue(update.isShowing());
			assertEquals("当前版本:1.0", text(update, R.id.dialog_update_current_version));
			assertEquals("最新版本:1.2", text(update, R.id.dialog_update_newestversion));
			assertEquals("更新内容:\n修复若干问题", text(update, R.id.dialog_update_content));
			// Nothing has started before a button is pressed, so the dialog holds the flow until
			// the user answers it.
			assertEquals(null, shadowOf(welcome).peekNextStartedActivity());
			update.findViewById(button).performClick();
			if (button == R.id.dialog_update_confirm) {
				Intent download = shadowOf(welcome).getNextStartedActivity();
				assertEquals(Intent.ACTION_VIEW, download.getAction());
				assertEquals("http://example.com/quanzi.apk", download.getDataString());
			}
			TestSupport.idleFor(1100);
			assertTrue(TestSupport.next(welcome) instanceof GuideActivity);
		}
	}
}
