/*
 * Runs the second password-change step: the user enters and confirms a new password, which is
 * hashed with Md5 and posted with the user id to /losepass/updatepass. Each field has an icon
 * button that switches it between hidden and visible text. The back key and the exit dialog let
 * the user leave the flow. The activity joins the stack that step one cleared.
 */
package com.calsania.quanzi.android.activity.me;

import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.manager.BaseActivity;
import com.calsania.quanzi.android.util.ActivityStack;
import com.calsania.quanzi.android.util.Md5;
import com.calsania.quanzi.android.util.ToastUtil;
import com.calsania.quanzi.android.util.UserSession;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ChangePassActivity2 extends BaseActivity implements
		OnClickListener {
	private EditText passwordInput;
	private EditText confirmInput;
	private ImageView togglePasswordButton;
	private ImageView toggleConfirmButton;
	private ImageView backButton;
	private TextView submitButton;
	private TextView stepTotal;
	private TextView stepCurrent;

	final void showExitDialog() {

		final Dialog dialog = new Dialog(this, R.style.CallDialog);
		dialog.setContentView(R.layout.about);

		TextView tips = (TextView) dialog.findViewById(R.id.tips);
		// The exit button (id content) and the cancel button (id subject) each get their own
		// listener, which receives the dialog so it can act on it.
		tips.setText("确定退出么？这意味着放弃之前的操作");

		TextView cancelButton = (TextView) dialog.findViewById(R.id.content);
		cancelButton.setText("退出");
		cancelButton.setOnClickListener(new ChangePassSuccessDialogListener(this, dialog));

		TextView okButton = (TextView) dialog.findViewById(R.id.subject);
		okButton.setText("取消");

		okButton.setOnClickListener(new ChangePassDismissListener(this, dialog));

		dialog.setCanceledOnTouchOutside(true);
		dialog.show();

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Each toggle compares the exact input type; any value other than hidden text, including
		// the visible type, switches the field back to hidden.
		if (togglePasswordButton.getId() == id) {
			if (passwordInput.getInputType() == (EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD)) {
				// Only the first field swaps its eye icon; the confirm toggle changes the input
				// type alone.
				togglePasswordButton.setImageResource(R.drawable.reg_step3_password_seeable_ic);
				passwordInput.setInputType(EditorInfo.TYPE_CLASS_TEXT
						| EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			} else {
				togglePasswordButton.setImageResource(R.drawable.reg_step3_password_unsee_ic);
				passwordInput.setInputType(EditorInfo.TYPE_CLASS_TEXT
						| EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);
			}
		} else if (toggleConfirmButton.getId() == id) {

			if (confirmInput.getInputType() == (EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD)) {
				confirmInput.setInputType(EditorInfo.TYPE_CLASS_TEXT
						| EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			} else {
				confirmInput.setInputType(EditorInfo.TYPE_CLASS_TEXT
						| EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);
			}
		} else if (submitButton.getId() == id) {
			String password = passwordInput.getText().toString();
			// The length is measured untrimmed, so spaces count: "abc1234" (7 characters) is
			// rejected and "abc12345" passes.
			if (password == null || password.length() < 8) {
				ToastUtil.show(this, "密码不可以为空或小于8位");
			} else {
				String newPassword = confirmInput.getText().toString();
				// The comparison is exact and case-sensitive; "Abc12345" and "abc12345" are
				// treated as different.
				if (!newPassword.equals(password)) {
					ToastUtil.show(this, "两次密码不一致");
				} else {
					// Only the hash goes into the request; params hold just id and pass.
					String pass = new Md5().digest(password);
					String userId = new UserSession(this).getUserId();
					List<NameValuePair> params = new ArrayList<NameValuePair>();
					params.add(new BasicNameValuePair("id", userId));
					params.add(new BasicNameValuePair("pass", pass));
					// This callback takes the path and params in execute rather than in its
					// constructor, unlike the load tasks in this package.
					new ChangePassResetCallback(this).execute("/losepass/updatepass", params);
				}
			}

		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.changepass2);
		// The activity is pushed without clearing, so it sits above step one.
		ActivityStack.getInstance().push(this);
		passwordInput = (EditText) findViewById(R.id.et_change);
		confirmInput = (EditText) findViewById(R.id.et_confirm);
		togglePasswordButton = (ImageView) findViewById(R.id.set_show);
		toggleConfirmButton = (ImageView) findViewById(R.id.set_show1);
		backButton = (ImageView) findViewById(R.id.losepass_step3_back);
		backButton.setOnClickListener(new ChangePassSubmitListener(this));
		togglePasswordButton.setOnClickListener(this);
		toggleConfirmButton.setOnClickListener(this);
		submitButton = (TextView) findViewById(R.id.lose_step3_complete_button);
		submitButton.setOnClickListener(this);
		stepTotal = (TextView) findViewById(R.id.losepass_step_number_total);
		stepCurrent = (TextView) findViewById(R.id.losepass_step_number);
		stepTotal.setText("/2");
		stepCurrent.setText("2");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Unlike step one, every back event opens the exit dialog, including auto-repeats.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showExitDialog();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}
}
