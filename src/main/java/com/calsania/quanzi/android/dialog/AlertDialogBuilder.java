/*
 * Builds a confirm/cancel alert from the view_alert layout, with chainable setters that each
 * return the same builder. The constructor inflates the layout once, keeps the title, confirm and
 * cancel text views, fills default button texts and makes cancel dismiss the dialog. Every setter
 * afterwards only edits those views or the dialog window. Call show() after configuring, and use
 * getDialog() for anything the setters do not cover.
 */
package com.calsania.quanzi.android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.util.DensityUtil;

public class AlertDialogBuilder {
	private Context context;
	private Dialog dialog;
	private TextView titleView;
	private TextView confirmView;
	private TextView cancelView;

	public AlertDialogBuilder(Context context) {
		this.context = context;
		dialog = new Dialog(context, R.style.dialog);
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.view_alert, null);
		titleView = (TextView) view.findViewById(R.id.title);
		titleView.setGravity(Gravity.CENTER);
		confirmView = (TextView) view.findViewById(R.id.confirm);
		confirmView.setText("确定");
		cancelView = (TextView) view.findViewById(R.id.cancel);
		cancelView.setText("取消");
		// Cancel dismisses by default; setCancelListener replaces this listener, so a custom
		// cancel listener must dismiss the dialog itself.
		cancelView.setOnClickListener(new DismissClickListener(this));
		dialog.setContentView(view);
	}
	
	public Dialog getDialog() {
		return dialog;
	}
	
	public AlertDialogBuilder setTextSize(float size) {
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
		return this;
	}

	/**
	 * Besides the width, this makes outside taps dismiss the dialog and centres it vertically;
	 * width is in dp and is converted with DensityUtil.dpToPx.
	 */
	public AlertDialogBuilder setWidth(int width) {
		Window dialogWindow = dialog.getWindow();
		dialog.setCanceledOnTouchOutside(true);
		dialogWindow.setGravity(Gravity.CENTER_VERTICAL);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.width = DensityUtil.dpToPx(context, width);
		// Hands the edited attributes to the dialog so the new width and gravity are applied to
		// its window.
		dialog.onWindowAttributesChanged(lp);
		return this;
	}

	public AlertDialogBuilder setConfirmListener(View.OnClickListener listener) {
		confirmView.setOnClickListener(listener);
		return this;
	}

	public AlertDialogBuilder setTitle(String title) {
		titleView.setText(title);
		return this;
	}
	
	public AlertDialogBuilder setTitle(String title, float textSize) {
		setTitle(title);
		setTextSize(textSize);
		return this;
	}
	
	public AlertDialogBuilder setConfirmTextColor(int color) {
		confirmView.setTextColor(color);
		return this;
	}
	
	public AlertDialogBuilder setCancelListener(View.OnClickListener listener) {
		cancelView.setOnClickListener(listener);
		return this;
	}

	public AlertDialogBuilder setConfirmText(String conText) {
		confirmView.setText(conText);
		return this;
	}

	public AlertDialogBuilder setCancelText(String cancelText) {
		cancelView.setText(cancelText);
		return this;
	}

	public void show() {
		// The isShowing checks make a repeated show or dismiss call do nothing.
		if (dialog != null && !dialog.isShowing()) {
			dialog.show();
		}
	}

	public void dismiss() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
