/*
 * Last step of phone binding: the user picks a new password and types it twice. Each eye icon
 * switches its field between hidden and visible text. Submit requires at least 8 characters and
 * matching entries, hashes the password with Md5, and sends the user id, the phone number from
 * step two and the hash to the bind endpoint.
 */
package com.calsania.quanzi.android.activity.me;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.manager.BaseActivity;
import com.calsania.quanzi.android.util.Md5;
import com.calsania.quanzi.android.util.ToastUtil;
import com.calsania.quanzi.android.activity.user.LoginActivity;
import com.calsania.quanzi.android.util.UserSession;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class BindPhoneActivity3 extends BaseActivity implements View.OnClickListener {
	private EditText newPasswordInput;
	private EditText confirmPasswordInput;
	private ImageView newPasswordToggle;
	private ImageView confirmPasswordToggle;
	private ImageView backButton;
	private TextView submitButton;

	@Override
	public void onClick(View v) {
		final int id = v.getId();
		if (id == backButton.getId()) {
			this.finish();
		} else if (newPasswordToggle.getId() == id) {
			int inputType = newPasswordInput.getInputType();
			// Only the exact hidden-password type switches to visible; any other input type falls
			// into the else branch and becomes hidden.
			if (inputType == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
				newPasswordToggle.setImageResource(R.drawable.ic_password_toggle_show);
				newPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			} else {
				newPasswordToggle.setImageResource(R.drawable.ic_password_toggle_hidden);
				newPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			}
		} else if (confirmPasswordToggle.getId() == id) {
			int inputType = confirmPasswordInput.getInputType();
			if (inputType == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
				confirmPasswordToggle.setImageResource(R.drawable.ic_password_toggle_show);
				confirmPasswordInput
						.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			} else {
				confirmPasswordToggle.setImageResource(R.drawable.ic_password_toggle_hidden);
				confirmPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			}
		} else if (submitButton.getId() == id) {
			String newPassword = newPasswordInput.getText().toString();
			// Rejects anything shorter than 8 characters, including empty input.
			if (newPassword == null || newPassword.length() < 8) {
				ToastUtil.showWarning(this, "密码不可以为空或小于8位");
				return;
			}
			// The two entries must match exactly, with no trimming.
			if (!(confirmPasswordInput.getText().toString().equals(newPassword))) {
				ToastUtil.showWarning(this, "两次密码不一致");
				return;
			}
			// The hash is sent instead of the plain password.
			String passwordMd5 = new Md5().digest(newPassword);
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			UserSession session = new UserSession(this);
			// Without a logged-in session the id is read from the static
			// LoginActivity.loginResult, which must already be set.
			params.add(new BasicNameValuePair("id", session.isLoggedIn() ? session.getUserId() : LoginActivity.loginResult.message.id));
			// The phone comes from the extra set by BindPhoneActivity2.finishWithSuccess.
			String phone = getIntent().getStringExtra("phone");
			params.add(new BasicNameValuePair("phone", phone));
			params.add(new BasicNameValuePair("pass", passwordMd5));
			// The phone is also given to the callback, besides the request parameters.
			new BindPhoneCallback(this, phone).execute("/userinfo/bindphone", params);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bind_phone_3);
		newPasswordInput = (EditText) findViewById(R.id.bind_phone_input_new_password);
		confirmPasswordInput = (EditText) findViewById(R.id.bind_phone_input_confirm_password);
		newPasswordToggle = (ImageView) findViewById(R.id.bind_phone_password_toggle);
		newPasswordToggle.setOnClickListener(this);
		confirmPasswordToggle = (ImageView) findViewById(R.id.bind_phone_old_password_toggle);
		confirmPasswordToggle.setOnClickListener(this);
		backButton = (ImageView) findViewById(R.id.bind_phone_back);
		backButton.setOnClickListener(this);
		submitButton = (TextView) findViewById(R.id.bind_phone_submit_password);
		submitButton.setOnClickListener(this);
	}
}
