/*
 * Step one of phone binding: the user enters a mainland phone number, which is checked locally and
 * then sent to the server. The field is pre-filled from the SIM when the device reports a number.
 * Next strips whitespace from the number, checks its format, and posts a request to the validation
 * endpoint with the country code from countryInfo. showConfirmDialog shows the formatted number
 * and wires the send and cancel buttons to helper listeners. goToNextStep carries the number and
 * the "from" value on to BindPhoneActivity2 and closes this screen. The SMS event handler is
 * registered only between onStart and onStop.
 */
package com.calsania.quanzi.android.activity.me;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.manager.BaseActivity;
import com.calsania.quanzi.android.util.ToastUtil;
import com.calsania.quanzi.android.activity.user.LoginActivity;
import com.calsania.quanzi.android.util.UserSession;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class BindPhoneActivity1 extends BaseActivity implements View.OnClickListener {
	private EditText phoneInput;
	private TextView nextButton;
	private TextView stepCurrent;
	private TextView stepTotal;
	private ImageView backButton;
	// 验证码相关
	private EventHandler smsEventHandler;
	Dialog confirmDialog;
	/**
	 * Only index 1 is read; it is passed as the country code to checkPhoneAndSend.
	 */
	private String[] countryInfo = { "中国", "86", "40" };
	Context context = this;
	private String fromSource;

	/** 获取自身的手机号 **/
	private String getLine1PhoneNumber() {
		String phoneNumber = null;
		try {
			TelephonyManager tMgr = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
			phoneNumber = tMgr.getLine1Number();
			// A 14-character number with the +86 prefix is cut to characters 3 to 13, the 11
			// digits after it; any other shape is returned unchanged.
			if (phoneNumber != null && phoneNumber.startsWith("+86") && phoneNumber.length() == 14) {
				phoneNumber = phoneNumber.substring(3, 14);
			}
		} catch (Throwable e) {
			e.printStackTrace();
			phoneNumber = null;
		}
		return phoneNumber;
	}

	// 从右往左每4位插入一个空格
	private String formatPhoneNumber(String source) {
		// Reversing lets spaces be counted from the right end. For "13812345678", the reversed
		// text gets spaces at index 4 and then 9 (each earlier insert shifts the next slot by
		// one), and reversing back gives "138 1234 5678".
		StringBuilder builder = new StringBuilder(source);
		builder.reverse();
		int length = builder.length();
		// The bound is the original length, taken before any insert. Only slots within the
		// original text get a space, so no trailing space is added after the last group.
		for (int i = 4; i < length; i += 5) {
			builder.insert(i, ' ');
		}
		builder.reverse();
		return builder.toString();
	}

	final void goToNextStep() {
		// Removes every whitespace character, including spaces a user typed inside the number. The
		// extra is the same normalized form onClick validates.
		String phoneNumber = phoneInput.getText().toString().trim().replaceAll("\\s*", "");
		Intent intent = new Intent(this, BindPhoneActivity2.class);
		intent.putExtra("phone", phoneNumber);
		intent.putExtra("from", fromSource);
		this.startActivity(intent);
		// This screen finishes once step two starts, so it is no longer in the back stack.
		this.finish();
	}

	private void checkPhoneAndSend(String phone, String code) {
		if (TextUtils.isEmpty(phone)) {
			ToastUtil.showWarning(getApplicationContext(), getString(R.string.iphone_is_null));
			return;
		}
		// matches() must cover the whole string: exactly 11 digits, starting with 1 and then one
		// of 3, 4, 5, 7 or 8.
		String regex = "^1(3|5|7|8|4)\\d{9}";
		Pattern p = Pattern.compile(regex);
		Matcher m = p.matcher(phone);
		boolean boo = m.matches();
		if (!boo) {
			ToastUtil.showWarning(getApplicationContext(), getString(R.string.iphone_is_not_correct));
			return;
		}
		requestPhoneValidation(phone, code);
	}

	/** 请求 判断手机号是否是自己的 **/
	private void requestPhoneValidation(String phone, String code) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("phone", phone));
		UserSession session = new UserSession(this);
		// When no session is logged in, the id comes from the static LoginActivity.loginResult.
		// That field must already hold a result, or this line throws.
		params.add(new BasicNameValuePair("id", session.isLoggedIn() ? session.getUserId() : LoginActivity.loginResult.message.id));
		// The phone and the country code are handed to the callback so it can continue the flow
		// once the server replies.
		new PhoneBindCallback(this, this, "/userinfo/validphone", params, phone, code).execute();
	}

	/**
	 * 显示确认发送验证码对话框
	 * @param phone 手机号
	 * @param code 国家区号 不带+号
	 */
	public void showConfirmDialog(final String phone, final String code) {
		// For code "86" and "13812345678" this builds "+86 138 1234 5678".
		final String phoneTip = "+" + code + " " + formatPhoneNumber(phone);
		final Dialog dialog = new Dialog(this, R.style.dialog_tiptext);
		dialog.setContentView(R.layout.dialog_sms_auth);
		TextView phoneNumView = (TextView) dialog.findViewById(R.id.dialog_sms_auth_phone);
		phoneNumView.setText(phoneTip);
		TextView textView = (TextView) dialog.findViewById(R.id.dialog_sms_auth_tip);
		textView.setText(Html.fromHtml(getString(R.string.not_use_phone_to_register)));
		TextView positiveButton = (TextView) dialog.findViewById(R.id.dialog_sms_auth_positive);
		positiveButton.setOnClickListener(new SendCodeClickListener(this, dialog, phone, code));
		TextView negativeButton = (TextView) dialog.findViewById(R.id.dialog_sms_auth_negative);
		negativeButton.setOnClickListener(new DismissClickListener2(this, dialog));
		// Tapping outside closes the dialog without sending, the same as the cancel button.
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	@Override
	public void onClick(View v) {
		final int id = v.getId();
		if (id == backButton.getId()) {
			finish();
		} else if (id == nextButton.getId()) {
			// The whitespace is removed before validation, so spaced input such as "138 1234 5678"
			// still passes the 11-digit regex.
			final String phone = phoneInput.getText().toString().trim().replaceAll("\\s*", "");
			checkPhoneAndSend(phone, countryInfo[1]);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The SDK is set up before onStart registers smsEventHandler with it.
		SMSSDK.initSDK(this, "YOUR_SMSSDK_APP_KEY", "YOUR_SMSSDK_APP_SECRET");
		setContentView(R.layout.activity_bind_phone_1);
		phoneInput = (EditText) findViewById(R.id.et_bind_phone);
		String phone = getLine1PhoneNumber();
		if (phone != null) {
			phoneInput.setText(phone);
			// Puts the cursor after the pre-filled number.
			phoneInput.setSelection(phoneInput.getEditableText().length());
		}
		nextButton = (TextView) findViewById(R.id.bind_phone_next);
		nextButton.setOnClickListener(this);
		stepCurrent = (TextView) findViewById(R.id.bind_phone_current);
		stepTotal = (TextView) findViewById(R.id.bind_phone_total);
		fromSource = getIntent().getStringExtra("from");
		// The "remove" flow shows this screen as step 2 of 3; otherwise it is step 1 of 3.
		if ("remove".equals(fromSource)) {
			stepCurrent.setText("2");
		} else {
			stepCurrent.setText("1");
		}
		stepTotal.setText("/3");
		backButton = (ImageView) findViewById(R.id.bind_phone_back);
		backButton.setOnClickListener(this);
		// The handler is created once here, then registered in onStart and removed in onStop, so
		// it gets events only while the screen is visible.
		smsEventHandler = new SmsEventHandler2(this);
	}

	@Override
	public void onStart() {
		super.onStart();
		SMSSDK.registerEventHandler(smsEventHandler);
	}

	@Override
	public void onStop() {
		super.onStop();
		SMSSDK.unregisterEventHandler(smsEventHandler);
	}
}
