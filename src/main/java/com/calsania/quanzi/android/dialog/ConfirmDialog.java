/*
 * Dialog subclass for a message with cancel and confirm buttons, built from either a ready view or
 * a layout resource. Both constructors set the content first and then look up the buttons and
 * message view, so the setters below rely on that lookup having found them.
 */
package com.calsania.quanzi.android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.util.DensityUtil;

public class ConfirmDialog extends Dialog {
	private Context context;
	int viewId;
	Button cancelButton = null;
	Button confirmButton = null;
	TextView messageView = null;
	public ConfirmDialog(Context context, int theme, View view) {
		super(context, theme);
		this.context = context;
		this.viewId = view.getId();
		setContentView(view);
		initViews();
	}

	public ConfirmDialog(Context context, int theme, int resLayout) {
		super(context, theme);
		this.context = context;
		this.viewId = resLayout;
		setContentView(resLayout);
		initViews();
	}

	private void initViews() {
		// viewId holds the layout resource or the given view's id; only the value 0 skips the
		// lookups, which leaves the three fields null and makes the setters throw
		// NullPointerException.
		if (viewId != 0) {
			cancelButton = (Button) findViewById(R.id.bt_cancel_confirm);
			confirmButton = (Button) findViewById(R.id.bt_ok_confirm);
			messageView = (TextView) findViewById(R.id.tv_message);
		}
	}

	public void setLayout(float x, float y, float width, int ... gravitys) {
		Window window = getWindow();
		// One gravity is applied as given, two are OR-combined (e.g. Gravity.TOP with
		// Gravity.LEFT), and none or more than two leave the window gravity unchanged.
		if(gravitys.length > 0 && gravitys.length == 1) {
			window.setGravity(gravitys[0]);
		}
		else if(gravitys.length > 0 && gravitys.length == 2) {
			window.setGravity(gravitys[0]|gravitys[1]);
		}
		WindowManager.LayoutParams params = window.getAttributes();
		// x, y and width are in dp and converted with DensityUtil.dpToPx; x and y offset the
		// window from the position its gravity sets.
		params.width = DensityUtil.dpToPx(context, width);
		params.y = DensityUtil.dpToPx(context, y);
		params.x = DensityUtil.dpToPx(context, x);
		onWindowAttributesChanged(params);
	}

	public void setCancelListener(OnPopupCancelListener listener) {
		cancelButton.setOnClickListener(new CancelClickListener(this, listener));
	}

	public void setConfirmListener(OnPopupConfirmListener listener) {
		confirmButton.setOnClickListener(new ConfirmClickListener(this, listener));
	}

	public void setMessage(String message) {
		messageView.setText(message);
	}
	
	public void setCancelText(String text) {
		cancelButton.setText(text);
	}
	
	public void setConfirmText(String text) {
		confirmButton.setText(text);
	}
	
}
