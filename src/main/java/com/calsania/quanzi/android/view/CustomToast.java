/*
 * Shows a modal, untitled dialog holding a small spinner and an HTML-formatted message. show()
 * fills in the text and opens the dialog, and a HideToastRunnable posted on the text view closes
 * it after the given number of milliseconds.
 */
package com.calsania.quanzi.android.view;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** A small loading box with a text; a duration of -1 keeps it until hide(). */
public class CustomToast {
	private final Dialog dialog;
	private final TextView text;

	public CustomToast(Context context) {
		dialog = new Dialog(context);
		dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
		dialog.setCanceledOnTouchOutside(false);
		LinearLayout box = new LinearLayout(context);
		// Sixteen density-independent pixels; on a density-2 screen, pad is 32 px.
		int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
		box.setPadding(pad, pad, pad, pad);
		box.setGravity(android.view.Gravity.CENTER_VERTICAL);
		box.addView(new ProgressBar(context, null, android.R.attr.progressBarStyleSmall));
		text = new TextView(context);
		text.setPadding(pad, 0, 0, 0);
		box.addView(text);
		dialog.setContentView(box);
	}

	public void show(String text, int duration) {
		this.text.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));
		dialog.show();
		// A duration of zero or less schedules nothing, so hide() must be called. If show() runs
		// again while an earlier timer is pending, that timer still runs and closes the dialog.
		if (duration > 0) this.text.postDelayed(new HideToastRunnable(this), duration);
	}

	public void hide() {
		if (dialog.isShowing()) dialog.dismiss();
	}
}
