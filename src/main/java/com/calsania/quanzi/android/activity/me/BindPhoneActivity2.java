/*
 * Step two of phone binding: the user enters the SMS code sent to the number passed in from step
 * one. The code can be typed, or filled in by an SMS broadcast receiver through onCodeReceived.
 * Submit shows a loading dialog and hands the code to the SMS SDK, which replies through
 * smsEventHandler. The result callbacks move their work to the UI thread. On success,
 * finishWithSuccess either opens the password step or, in the "remove" flow, sends the bind
 * request directly. A handler-driven countdown runs from 60 seconds, and both the back key and the
 * back button ask for confirmation before leaving.
 */
package com.calsania.quanzi.android.activity.me;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.dialog.LoadingDialogFactory;
import com.calsania.quanzi.android.manager.BaseActivity;
import com.calsania.quanzi.android.util.SMSReceiver;
import com.calsania.quanzi.android.util.SmsCodeListener;
import com.calsania.quanzi.android.util.ToastUtil;
import com.calsania.quanzi.android.util.UserSession;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class BindPhoneActivity2 extends BaseActivity implements View.OnClickListener, SmsCodeListener {
	private EditText codeInput;
	TextView resendView;
	private TextView phoneHint;
	private TextView submitButton;
	private ImageView backButton;
	Dialog progressDialog;
	private EventHandler smsEventHandler;
	Context context;
	/**
	 * The country code sent along with every SMS code check.
	 */
	String countryCode = "86";
	String phoneNumber;
	// 标识从哪里进入的
	private String fromSource;
	/** 短息接收器 **/
	private SMSReceiver smsReceiver;
	private TextView stepCurrent;
	private TextView stepTotal;
	/** 重发验证码按钮上的倒计时 **/
	int countdownSeconds = 60;

	/**
	 * This handler receives the delayed message posted by startCountdown.
	 */
	@SuppressLint("HandlerLeak") final Handler handler = new CountdownHandler2(this);

	/**
	 * SDK callbacks may come off the main thread, so the view work is posted to the UI thread with
	 * the event and data.
	 */
	final void onSmsSuccess(final int event, final Object data) {
		runOnUiThread(new VerifyErrorRunnable2(this, event, data));
	}

	/**
	 * In the "remove" flow there is no password step. The bind request is sent from here, and the
	 * early return keeps this screen open instead of calling finish().
	 */
	final void finishWithSuccess() {
		if (!"remove".equals(fromSource)) {
			Intent intent = new Intent(this, BindPhoneActivity3.class);
			intent.putExtra("phone", phoneNumber);
			startActivity(intent);
		} else {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("id", new UserSession(this).getUserId()));
			params.add(new BasicNameValuePair("phone", phoneNumber));
			new PhoneChangeCallback(this).execute("/userinfo/bindphone", params);
			return;
		}
		// Reached only outside the "remove" flow, after the password step has been started.
		finish();
	}

	final void onSmsFailure(int res, final Object data) {
		final int event = res;
		runOnUiThread(new VerifyResultRunnable2(this, event, data));
	}

	/**
	 * Posts message 1 with a one-second delay; repeating the tick is left to the handler.
	 */
	final void startCountdown() {
		Message msg = handler.obtainMessage(1);
		handler.sendMessageDelayed(msg, 1000);
	}

	/**
	 * 显示退出验证码对话框
	 */
	private void showExitDialog() {
		final Dialog dialog = new Dialog(this, R.style.dialog_tiptext);
		dialog.setContentView(R.layout.dialog_sms_cancel);
		TextView textView = (TextView) dialog.findViewById(R.id.dialog_sms_auth_tip);
		textView.setText(R.string.exit_bind_phone_tip);
		TextView positiveButton = (TextView) dialog.findViewById(R.id.dialog_sms_auth_positive);
		positiveButton.setText(R.string.confirm);
		positiveButton.setOnClickListener(new DismissDialogAndFinishListener(this, dialog));
		TextView negativeButton = (TextView) dialog.findViewById(R.id.dialog_sms_auth_negative);
		negativeButton.setText(R.string.cancel);
		negativeButton.setOnClickListener(new DismissDialogListener(this, dialog));
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	/**
	 * 显示重发验证码对话框
	 */
	private void showResendDialog() {
		// Uses the context field, which initViews assigns, so initViews must run first.
		final Dialog dialog = new Dialog(context, R.style.dialog_tiptext);
		TextView content = new TextView(context);
		content.setText("重新获取验证码");
		content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		// Opaque white text for the single "get the code again" option.
		content.setTextColor(0xffffffff);
		content.setPadding(10, 10, 10, 10);
		dialog.setContentView(content);
		content.setOnClickListener(new ResendCodeListener(this, dialog));
		dialog.setCanceledOnTouchOutside(true);
		// Cancelling the dialog (for example by tapping outside) runs a separate listener rather
		// than dismissing silently.
		dialog.setOnCancelListener(new ResetSendButtonOnCancelListener(this));
		dialog.show();
	}

	public void initViews() {
		// Assigned before anything else, because onCreate and the dialogs use context, not this.
		context = this;
		codeInput = (EditText) findViewById(R.id.et_sms_auth);
		resendView = (TextView) findViewById(R.id.tv_re_sms_auth);
		phoneHint = (TextView) findViewById(R.id.tv_sms_auth_phone);
		submitButton = (TextView) findViewById(R.id.tv_sms_auth);
		backButton = (ImageView) findViewById(R.id.bind_phone_back2);
		stepCurrent = (TextView) findViewById(R.id.bind_phone_current);
		stepTotal = (TextView) findViewById(R.id.bind_phone_total);
		fromSource = getIntent().getStringExtra("from");
		// "remove" shows step 3 of 3; the normal flow shows step 2 of 3.
		if ("remove".equals(fromSource)) {
			stepCurrent.setText("3");
		} else {
			stepCurrent.setText("2");
		}
		stepTotal.setText("/3");
		submitButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		resendView.setOnClickListener(this);
		// With countdownSeconds at 60 the argument is "(60)".
		String bodyString = getString(R.string.bind_phone_resend, "(" + countdownSeconds + ")");
		resendView.setText(bodyString);
	}

	@Override
	public void onCodeReceived(String sms) {
		if (!TextUtils.isEmpty(sms)) {
			codeInput.setText(sms);
			codeInput.setSelection(sms.length());
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Matched against the layout ids directly rather than the stored views.
		if (id == R.id.tv_sms_auth) {// 提交验证码
			String code = codeInput.getText().toString().trim();
			if (!TextUtils.isEmpty(code)) {
				// Closes any earlier loading dialog so repeated taps do not stack dialogs.
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				progressDialog = LoadingDialogFactory.create(context);
				// The factory result is null-checked before show().
				if (progressDialog != null) {
					progressDialog.show();
				}
				// This returns right away; the outcome arrives later through smsEventHandler.
				SMSSDK.submitVerificationCode(countryCode, phoneNumber, code);
			} else {
				ToastUtil.showWarning(context, "请填写验证码");
			}
		} else if (id == R.id.tv_re_sms_auth) {// 重发验证码
			showResendDialog();
		} else if (id == R.id.bind_phone_back2) {// 退出验证码页面
			showExitDialog();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bind_phone_2);
		initViews();
		smsEventHandler = new SmsVerifyEventHandler(this);
		smsReceiver = new SMSReceiver();
		smsReceiver.setListener(this);
		IntentFilter intentFilter = new IntentFilter();
		// Listens for incoming SMS so the code can be filled in automatically through
		// onCodeReceived.
		intentFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
		intentFilter.setPriority(1000);
		// Clears any earlier registration first; unregistering a receiver that is not registered
		// throws, so the error is swallowed.
		try {
			context.unregisterReceiver(smsReceiver);
		} catch (Throwable t) {
		}
		context.registerReceiver(smsReceiver, intentFilter);
		// The number set by step one as the "phone" extra; it is used both for the hint and for
		// the code check.
		phoneNumber = getIntent().getStringExtra("phone");
		String string = getString(R.string.bind_phone_hint, phoneNumber);
		phoneHint.setText(string);
		// The countdown starts when the screen opens, matching the "(60)" already on the resend
		// text.
		startCountdown();
	}

	@Override
	protected void onDestroy() {
		// Pairs with the registration in onCreate, so the receiver does not outlive the activity.
		context.unregisterReceiver(smsReceiver);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first press of the back key, not a held repeat, opens the confirmation; the
		// event is consumed so the activity stays open.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			showExitDialog();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPause() {
		super.onPause();
		// The SDK handler is registered only while the activity is resumed, so results that arrive
		// when it is paused are not delivered here.
		SMSSDK.unregisterEventHandler(smsEventHandler);
	}

	@Override
	public void onResume() {
		super.onResume();
		SMSSDK.registerEventHandler(smsEventHandler);
	}
}
