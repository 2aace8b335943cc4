/*
 * Final step of password recovery: the user types a new password twice, can switch each field
 * between hidden and visible text, and on submit the password is checked, MD5-hashed and posted
 * with the user id from the launching intent. The screen registers itself on ActivityStack when
 * created. Network handling and any reaction to the reply live in PasswordChangeCallback, which
 * receives this activity. The hardware back key asks for confirmation before leaving.
 */
package com.calsania.quanzi.android.activity.user;

import android.app.Dialog;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.entity.po.UserInfoModel;
import com.calsania.quanzi.android.manager.BaseActivity;
import com.calsania.quanzi.android.util.ActivityStack;
import com.calsania.quanzi.android.util.Md5;
import com.calsania.quanzi.android.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 找回密码第三步：设置新密码
 */
public class LosePassPage3Activity extends BaseActivity implements
		View.OnClickListener {
	private EditText pass1;
	private EditText pass2;
	private ImageView back;
	private ImageView eye1;
	private ImageView eye2;
	private TextView commit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_losepass_page3);
		ActivityStack.getInstance().push(this);
		pass1 = (EditText) findViewById(R.id.pass1);
		pass2 = (EditText) findViewById(R.id.pass2);
		back = (ImageView) findViewById(R.id.losepass_step3_back);
		back.setOnClickListener(new PassPage3ClickListener(this));
		eye1 = (ImageView) findViewById(R.id.passeye1);
		eye2 = (ImageView) findViewById(R.id.passeye2);
		eye1.setOnClickListener(this);
		eye2.setOnClickListener(this);
		commit = (TextView) findViewById(R.id.logincommit);
		commit.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (eye1.getId() == id) {
			// Only the exact hidden-password combination counts as hidden; any other input type
			// falls to the else branch and is reset to hidden, so each tap flips that one field
			// independently of the other.
			if (pass1.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
				eye1.setImageResource(R.drawable.eye_open);
				pass1.setInputType(InputType.TYPE_CLASS_TEXT
						| InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			} else {
				eye1.setImageResource(R.drawable.eye_close);
				pass1.setInputType(InputType.TYPE_CLASS_TEXT
						| InputType.TYPE_TEXT_VARIATION_PASSWORD);
			}
		} else if (eye2.getId() == id) {
			if (pass2.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
				eye2.setImageResource(R.drawable.eye_open);
				pass2.setInputType(InputType.TYPE_CLASS_TEXT
						| InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			} else {
				eye2.setImageResource(R.drawable.eye_close);
				pass2.setInputType(InputType.TYPE_CLASS_TEXT
						| InputType.TYPE_TEXT_VARIATION_PASSWORD);
			}
		} else if (commit.getId() == id) {
			String pass1text = pass1.getText().toString();

			// Minimum length is 8 characters: a 7-character entry is rejected here, before the
			// match check or any network call.
			if (pass1text == null || pass1text.length() < 8) {
				ToastUtil.toastMessage(LosePassPage3Activity.this, "密码不可以为空或小于8位");
				return;
			}

			String pass2text = pass2.getText().toString();
			// Comparison is exact with no trimming, so a trailing space in only one field counts
			// as a mismatch.
			if (!pass2text.equals(pass1text)) {
				ToastUtil.toastMessage(LosePassPage3Activity.this, "两次密码不一致");
				return;
			}
			// 连接网络更新网络的密码
			Md5 md5 = new Md5();
			// Only the digest goes into the request; the plain text is not sent.
			String md5P = md5.digest(pass1text);
			// The launching intent must carry a 'userinfo' extra, and its id names the account
			// whose password is replaced.
			UserInfoModel userInfo = (UserInfoModel) getIntent()
					.getSerializableExtra("userinfo");
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("id", userInfo.id));
			nameValuePairs.add(new BasicNameValuePair("pass", md5P));
			// The request and its reply are handled by PasswordChangeCallback with this activity,
			// so what happens after the update is decided there.
			new PasswordChangeCallback(this).execute("/losepass/updatepass",
					nameValuePairs);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed so the user must answer the dialog; other keys keep their default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 询问是否退出
			showExitDialog();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	final void showExitDialog() {
		// Confirm leaves through ConfirmExitDialogListener, cancel only closes via
		// DismissDialogListener, and a touch outside also cancels it.
		Dialog dialog = new Dialog(this, R.style.Translucent_NoTitle);
		dialog.setContentView(R.layout.layout_dialog);

		TextView tv = (TextView) dialog.findViewById(R.id.txt_content);
		tv.setText("确定退出么？这意味着放弃之前的操作");
		// 退出
		TextView btnExit = (TextView) dialog.findViewById(R.id.btn_confirm);
		btnExit.setText("退出");
		btnExit.setOnClickListener(new ConfirmExitDialogListener(this, dialog));

		// 不退出
		TextView btnStay = (TextView) dialog.findViewById(R.id.btn_cancel);
		btnStay.setText("取消");
		btnStay.setOnClickListener(new DismissDialogListener(this, dialog));

		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

}
