/*
 * Runs the second password-recovery step: the user enters the SMS code, which is sent to SMSSDK
 * for verification. LosePassCountdownHandler drives the timer text, and tapping that text offers a
 * resend dialog. An SMSReceiver, registered in onCreate and unregistered in onDestroy, fills in an
 * incoming code automatically. SMSSDK events reach smsEventHandler only while the screen is
 * resumed. dispatchSmsResult and dispatchSmsEvent move their handling onto the UI thread. Back, by
 * button or key, asks for confirmation through showExitDialog.
 */
package com.calsania.quanzi.android.activity.user;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.calsania.quanzi.android.util.ActivityStack;
import com.calsania.quanzi.android.util.DensityUtil;
import com.calsania.quanzi.android.util.SMSReceiver;
import com.calsania.quanzi.android.util.SmsCodeListener;
import com.calsania.quanzi.android.util.ToastUtil;

public class LosePassPage2Activity extends BaseActivity implements TextWatcher, View.OnClickListener, SmsCodeListener {
	private ImageView backButton;
	TextView countdownText;
	private EditText codeInput;
	private TextView phoneHint;
	private TextView submitButton;
	String phone;
	String countryCode;
	/**
	 * The starting value appears as "(60)" in the timer text built by initViews.
	 */
	int secondsLeft = 60;
	private EventHandler smsEventHandler;
	private SMSReceiver smsReceiver;
	Dialog progressDialog;
	Context context;

	@SuppressLint("HandlerLeak")
	final Handler countdownHandler = new LosePassCountdownHandler(this);
	
	/**
	 * Builds a dialog from one white 18sp TextView padded by 10dp converted to pixels. A tap
	 * resends through SendCodeClickListener2, and dismissing it runs PassPage2CancelListener.
	 */
	private void showResendDialog() {
		final Dialog dialog = new Dialog(context, R.style.dialog);
		TextView tv = new TextView(getApplicationContext());
		tv.setText("重新获取验证码");
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		tv.setTextColor(Color.WHITE);
		int padding = DensityUtil.dip2px(context, 10);
		tv.setPadding(padding, padding, padding, padding);
		dialog.setContentView(tv);
		tv.setOnClickListener(new SendCodeClickListener2(this, dialog));
		dialog.setCanceledOnTouchOutside(true);
		dialog.setOnCancelListener(new PassPage2CancelListener(this));
		dialog.show();
	}
	
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Pushed without clearing, so this screen sits above page 1 on the stack.
		ActivityStack.getInstance().push(this);
		setContentView(R.layout.losepass_page2);
		// Must run before the receiver setup below, because initViews is where context is
		// assigned.
		initViews();
		smsEventHandler = new LosePassPage2SmsEventHandler(this);
		// The first tick arrives after 1000 ms as message 1.
		startCountdown();
		
		smsReceiver = new SMSReceiver();
		smsReceiver.setListener(this);
		IntentFilter filter= new IntentFilter(); 
		filter.addAction("android.provider.Telephony.SMS_RECEIVED"); 
		// Highest priority so this receiver sees the SMS broadcast before lower-priority
		// receivers.
		filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
		try {
			// Any error from unregistering a receiver that is not registered is ignored.
			this.context.unregisterReceiver(smsReceiver);
		} catch (Throwable t) {}
		this.context.registerReceiver(smsReceiver, filter);
	}

	@Override
	public void onCodeReceived(String code) {
		// An empty or null code is ignored; otherwise the code is filled in with the cursor at the
		// end.
		if (!TextUtils.isEmpty(code)) {
			codeInput.setText(code);
			codeInput.setSelection(code.length());
		}
	}
	
	@Override
	protected void onDestroy() {
		// Pairs with the registration in onCreate.
		unregisterReceiver(this.smsReceiver);
		super.onDestroy();
	}
	
	public void initViews() {
		context = this;
		this.codeInput = (EditText) findViewById(R.id.smssdk_input_et);
		this.countdownText = (TextView) findViewById(R.id.smssdk_timer_txv);
		this.phoneHint = (TextView) findViewById(R.id.smssdk_verify_info_txv);
		this.submitButton = (TextView) findViewById(R.id.smssdk_submit_btn);
		this.backButton = (ImageView) findViewById(R.id.smssdk_back_btn);
		this.submitButton.setOnClickListener(this);
		this.codeInput.addTextChangedListener(this);
		this.backButton.setOnClickListener(this);
		this.countdownText.setOnClickListener(this);
		String time = "(" + secondsLeft + ")";
		// Puts the bracketed seconds, e.g. "(60)", into the timer string resource.
		String xxx = getString(R.string.smssdk_get_msg_much_later, time);
		this.countdownText.setText(xxx);

		Intent in = getIntent();
		// The "phone" and "code" extras are the stripped number and dialing code sent by page 1.
		this.phone = in.getStringExtra("phone");
		this.countryCode = in.getStringExtra("code");
		String format = getString(R.string.smssdk_input_right_number,
				this.phone);
		this.phoneHint.setText(format);
	}
	
	/**
	 * Both dispatch methods post to the UI thread, so their runnables can touch views whatever
	 * thread the SMS event came from.
	 */
	final void dispatchSmsResult(final int event, final Object data) {
		runOnUiThread(new LosePassSendResultRunnable(this, event, data));
	}
	
	final void dispatchSmsEvent(final int event, final Object data) {
		runOnUiThread(new LosePassVerifySuccessRunnable(this, event, data));
	}
	
	final void startCountdown() {
		// Message 1 is the countdown tick handled by LosePassCountdownHandler.
		Message msg = countdownHandler.obtainMessage(1);
		countdownHandler.sendMessageDelayed(msg, 1000);
	}

	private void showExitDialog() {
		final Dialog dialog = new Dialog(this, R.style.dialog);
		dialog.setContentView(R.layout.login_alert_dialog);

		TextView txvDialgHint = (TextView) dialog
				.findViewById(R.id.txv_dialg_hint);
		txvDialgHint.setText(R.string.smssdk_exit_identify);

		TextView btnOK = (TextView) dialog.findViewById(R.id.btn_ok);
		btnOK.setText(R.string.smssdk_continue_back);
		// The OK button, labelled continue back, is wired to LosePassPage2CancelListener; the
		// cancel button, labelled correct phone number, is wired to LosePassPage2ExitListener.
		btnOK.setOnClickListener(new LosePassPage2CancelListener(this, dialog));

		TextView btnCancel = (TextView) dialog.findViewById(R.id.btn_cancel);
		btnCancel.setText(R.string.smssdk_correct_mobile_phone);
		btnCancel.setOnClickListener(new LosePassPage2ExitListener(this, dialog));

		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Submit is enabled only while the code field has any text.
		if (s.length() > 0)
			this.submitButton.setEnabled(true);
		else 
			this.submitButton.setEnabled(false);
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.smssdk_submit_btn) {
			String code = this.codeInput.getText().toString().trim();
			if (!TextUtils.isEmpty(code)) {
				// Replaces any loading dialog still showing so that at most one is open.
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				progressDialog = LoadingDialogFactory.create(context);
				if (progressDialog != null) {
					progressDialog.show();
				}
				// The verification result comes back through smsEventHandler, which is only
				// registered while this screen is resumed.
				SMSSDK.submitVerificationCode(this.countryCode, phone, code);
			} else
				ToastUtil.show(context, "请填写验证码");
		} else if (id == R.id.smssdk_timer_txv) {
			showResendDialog();
		} else if (id == R.id.smssdk_back_btn) {
			this.showExitDialog();
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first press opens the exit dialog; repeats from a held key fall through to
		// super.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			this.showExitDialog();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		SMSSDK.unregisterEventHandler(smsEventHandler);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		SMSSDK.registerEventHandler(smsEventHandler);
	}
}
