/*
 * Runs the first of two password-change steps: it has the user prove ownership of a phone number
 * by entering an SMS code that the SMSSDK library checks. onCreate resets the activity stack,
 * initialises the SDK and builds the event handler. It then registers an SMS broadcast receiver so
 * that an incoming code can fill the input through onCodeReceived, and it starts loading the
 * user's relatives. SDK callbacks reach the UI through handleSmsEvent and handleSmsResult, which
 * post runnables to the main thread. The event handler is registered with SMSSDK only between
 * onResume and onPause.
 */
package com.calsania.quanzi.android.activity.me;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.dialog.LoadingDialogFactory;
import com.calsania.quanzi.android.manager.BaseActivity;
import com.calsania.quanzi.android.util.ActivityStack;
import com.calsania.quanzi.android.util.SMSReceiver;
import com.calsania.quanzi.android.util.SmsCodeListener;
import com.calsania.quanzi.android.util.ToastUtil;
import com.calsania.quanzi.android.util.UserSession;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ChangePassActivity1 extends BaseActivity implements OnClickListener,
		SmsCodeListener {
	Context context;
	private EditText codeInput;
	private TextView submitButton;
	private TextView stepTotal;
	private TextView stepCurrent;
	private ImageView backButton;
	TextView stepLabel;
	Dialog progressDialog;

	TextView resendButton;
	private EventHandler eventHandler;
	private SMSReceiver smsReceiver;
	String phone;
	/**
	 * Country code shared by the confirm dialog prefix and submitVerificationCode, so both always
	 * use the same value.
	 */
	String countryCode = "86";
	/**
	 * Seed for the resend label; initViews renders it as "(60)" inside the timer string.
	 */
	int countdown = 60;

	/**
	 * Holds a reference to this activity; startCountdown feeds it delayed messages with what = 1.
	 */
	@SuppressLint("HandlerLeak")
	final Handler countdownHandler = new ChangePassCountdownHandler(this);

	/**
	 * runOnUiThread makes the result runnable touch views on the main thread, whatever thread the
	 * caller is on.
	 */
	final void handleSmsEvent(int result, Object data) {
		runOnUiThread(new ChangePassVerifyResultRunnable(this, result, data));
	}

	/**
	 * Posts only the current userId to /userinfo/finduserrelative; onCreate calls it once, after
	 * the receiver is registered.
	 */
	private void loadRelatives() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userId", new UserSession(this)
				.getUserId()));
		new ChangePassUserInfoLoadTask(this, this, "/userinfo/finduserrelative",
				params).execute();
	}

	/**
	 * Same hand-off as handleSmsEvent, for the send-code result.
	 */
	final void handleSmsResult(int result, Object data) {

		runOnUiThread(new ChangePassSendCodeResultRunnable(this, result, data));
	}

	final void showConfirmDialog(String phoneNumber) {
		// For a number 13800000000 the dialog shows "+86 13800000000".
		String code = "+" + countryCode + " ";

		final Dialog dialog = new Dialog(this, R.style.CallDialog);
		dialog.setContentView(R.layout.confirmdialog);
		TextView numberText = (TextView) dialog
				.findViewById(R.id.dialog_number);
		numberText.setText(code + phoneNumber);

		TextView tips = (TextView) dialog.findViewById(R.id.tips);
		tips.setText(Html.fromHtml(getString(R.string.smssdk_make_sure_phone)));
		TextView okButton = (TextView) dialog.findViewById(R.id.content);
		TextView cancelButton = (TextView) dialog.findViewById(R.id.subject);

		okButton.setOnClickListener(new ChangePassSendCodeListener(this, dialog));
		cancelButton
				.setOnClickListener(new ChangePassDismissAndFinishListener(this, dialog));

		// Touching outside does not close this dialog, so the user must choose the send button or
		// the cancel button.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();

	}

	/**
	 * Each call posts exactly one message, one second later; any further ticks depend on the
	 * handler posting again.
	 */
	final void startCountdown() {

		Message message = countdownHandler.obtainMessage(1);
		countdownHandler.sendMessageDelayed(message, 1000);
	}

	private void showExitDialog() {

		final Dialog dialog = new Dialog(this, R.style.CallDialog);
		dialog.setContentView(R.layout.about);

		TextView tips = (TextView) dialog.findViewById(R.id.tips);
		tips.setText(R.string.exite);

		// The view with id content is the exit button here and the view with id subject is the
		// keep button, the reverse of the confirm dialog.
		TextView cancelButton = (TextView) dialog.findViewById(R.id.content);
		cancelButton.setText(R.string.exit_);
		cancelButton.setOnClickListener(new ChangePassExitDialogListener(this, dialog));

		TextView okButton = (TextView) dialog.findViewById(R.id.subject);
		okButton.setText(R.string.keep);

		okButton.setOnClickListener(new ChangePassCancelDialogListener(this, dialog));

		dialog.setCanceledOnTouchOutside(true);
		dialog.show();

	}

	private void showResendDialog() {
		// Uses the context field, so initViews must have run before this is called.
		final Dialog dialog = new Dialog(context, R.style.CallDialog);

		TextView tv = new TextView(context);
		tv.setText("重新获取验证码");
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		tv.setTextColor(0xffffffff);
		tv.setPadding(10, 10, 10, 10);
		dialog.setContentView(tv);
		tv.setOnClickListener(new ChangePassResendCodeListener(this, dialog));
		dialog.setCanceledOnTouchOutside(true);
		// The cancel listener runs when the dialog is closed by touching outside or by pressing
		// back, not when the text is clicked.
		dialog.setOnCancelListener(new ChangePassSendCodeCancelListener(this));
		dialog.show();
	}

	public void initViews() {
		// Stored so that dialogs and toasts built later can use this activity as their context.
		context = this;
		codeInput = (EditText) findViewById(R.id.code_et);
		resendButton = (TextView) findViewById(R.id.resend_btn);
		stepLabel = (TextView) findViewById(R.id.step_tv);
		submitButton = (TextView) findViewById(R.id.submit_btn);
		backButton = (ImageView) findViewById(R.id.btn_closed);
		submitButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		resendButton.setOnClickListener(this);
		String text = getString(R.string.smssdk_resend_timer, "(" + countdown
				+ ")");
		resendButton.setText(text);
		stepTotal = (TextView) findViewById(R.id.step_total);
		stepCurrent = (TextView) findViewById(R.id.step_current);
		// The step indicator reads 1/2; step two shows 2/2.
		stepCurrent.setText("1");
		stepTotal.setText("/2");
	}

	@Override
	public void onCodeReceived(String code) {
		// A null or empty code is ignored, so anything the user already typed stays; otherwise the
		// cursor moves to the end of the inserted code.
		if (!TextUtils.isEmpty(code)) {
			codeInput.setText(code);
			codeInput.setSelection(code.length());
		}

	}

	@Override
	public void onClick(View v) {
		// The checks are separate ifs, but view ids are distinct, so at most one branch runs per
		// click.
		int id = v.getId();
		if (id == R.id.submit_btn) {
			String code = codeInput.getText().toString().trim();
			if (!TextUtils.isEmpty(code)) {
				// Closes a dialog left over from an earlier submit before making a new one, so
				// repeated taps do not stack dialogs.
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				progressDialog = LoadingDialogFactory.create(context);
				if (progressDialog != null) {
					progressDialog.show();
				}
				// Returns at once; the verdict arrives later through the registered event handler.
				SMSSDK.submitVerificationCode(countryCode, phone, code);
			} else {
				ToastUtil.show(context, "请填写验证码");
			}

		}
		if (id == R.id.resend_btn) {
			showResendDialog();
		}
		if (id == R.id.btn_closed) {
			showExitDialog();
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityStack pool = ActivityStack.getInstance();
		// Clearing before pushing leaves this activity as the only entry, so the flow starts from
		// a clean stack.
		pool.clear();
		pool.push(this);
		setContentView(R.layout.register1);
		initViews();
		SMSSDK.initSDK(this, "YOUR_SMSSDK_APP_KEY", "YOUR_SMSSDK_APP_SECRET");
		eventHandler = new ChangePassSmsEventHandler(this);

		smsReceiver = new SMSReceiver();
		smsReceiver.setListener(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.provider.Telephony.SMS_RECEIVED");
		// Priority 1000 asks to receive the SMS broadcast ahead of lower-priority receivers.
		filter.setPriority(1000);
		try {
			// unregisterReceiver throws if the receiver is not registered; the error is swallowed
			// so that the register call below always runs.
			unregisterReceiver(smsReceiver);
		} catch (Throwable e) {
		}
		registerReceiver(smsReceiver, filter);
		loadRelatives();
	}

	protected void onDestroy() {

		unregisterReceiver(smsReceiver);

		super.onDestroy();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first press, with repeat count 0, opens the exit dialog; auto-repeats from a
		// held key go to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			showExitDialog();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	public void onPause() {
		super.onPause();
		SMSSDK.unregisterEventHandler(eventHandler);
	}

	public void onResume() {
		super.onResume();
		SMSSDK.registerEventHandler(eventHandler); // 注册短信回调
	}
	

}
