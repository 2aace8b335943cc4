/*
 * Verifies the phone number passed in the "phone" extra with an SMS code. onCreate builds the
 * views, initialises SMSSDK, registers an SMS broadcast receiver whose codes arrive through
 * onCodeReceived, masks the number for display and opens a confirmation dialog. The submit button
 * sends the typed code through SMSSDK.submitVerificationCode behind a loading dialog, and
 * SmsEventHandler is registered with the SDK only between onStart and onStop. The back key and
 * close button both open a dialog before the screen is left, and the resend label opens a one-line
 * resend dialog.
 */
package com.calsania.quanzi.android.activity.me;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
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

public class RemovePhoneActivity extends BaseActivity implements
		View.OnClickListener, SmsCodeListener {
	private EditText codeEdit;
	TextView resendView;
	private TextView tipView;
	private TextView stepView;
	private TextView totalView;
	private EventHandler eventHandler;
	private Button submitButton;
	private ImageView closeButton;
	/**
	 * Starting value for the resend label's counter, which initViews formats as "(60)".
	 */
	int countdown = 60;
	String phone;
	/**
	 * Country code sent to SMSSDK and shown as "+86 " before the number in the confirm dialog.
	 */
	String countryCode = "86";
	Context context;
	Dialog loadingDialog;
	private SMSReceiver smsReceiver;

	@SuppressLint("HandlerLeak")
	final Handler handler = new CountdownHandler(this);

	/**
	 * Hands the event and its data to VerifyResultRunnable on the UI thread, so it may be called
	 * from any thread; postResult does the same with VerifyErrorRunnable.
	 */
	final void postEvent(int event, Object data) {
		runOnUiThread(new VerifyResultRunnable(this, event, data));
	}

	/**
	 * Queues a what=1 message for CountdownHandler one second later; each call schedules one tick.
	 */
	final void scheduleCountdown() {
		Message msg = handler.obtainMessage(1);
		handler.sendMessageDelayed(msg, 1000);
	}

	final void postResult(int result, Object data) {
		runOnUiThread(new VerifyErrorRunnable(this, result, data));
	}

	/**
	 * The phone parameter is reassigned locally, so the field keeps the raw number while the
	 * dialog shows, for example, "+86 138****5678". An outside touch does not close this dialog,
	 * so one of its two buttons must be used.
	 */
	private void showPhoneConfirmDialog(String phone) {
		phone = "+" + this.countryCode + " " + phone;

		Dialog dialog = new Dialog(this, R.style.Quanzi_Dialog_Transparent);
		dialog.setContentView(R.layout.layout_confirm_phone_dialog);
		TextView phoneView = (TextView) dialog.findViewById(R.id.text_phone);
		phoneView.setText(phone);

		TextView tipView = (TextView) dialog.findViewById(R.id.text_tip);
		tipView.setText(Html.fromHtml(this.getString(R.string.verify_phone_tip)));

		TextView flagView = (TextView) dialog.findViewById(R.id.text_exit);
		flagView.setOnClickListener(new ResendCodeClickListener(this, dialog));

		TextView confirmView = (TextView) dialog
				.findViewById(R.id.text_ok);
		confirmView.setOnClickListener(new DismissFinishClickListener(this,
				dialog));

		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	private void showCancelDialog() {
		final Dialog dialog = new Dialog(this,
				R.style.Quanzi_Dialog_Transparent);
		dialog.setContentView(R.layout.quanzi_exit_dialog);
		TextView tipView = (TextView) dialog.findViewById(R.id.text_tip);
		tipView.setText(R.string.msg_abandon_reg);

		TextView flagView = (TextView) dialog.findViewById(R.id.text_exit);
		flagView.setText(R.string.cancel);
		flagView.setOnClickListener(new DismissClickListener(this, dialog));

		TextView confirmView = (TextView) dialog.findViewById(R.id.text_ok);
		confirmView.setText(R.string.ok);
		confirmView.setOnClickListener(new DismissAndFinishListener(this, dialog));

		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	/**
	 * Builds the dialog from a single white 18 sp TextView. Tapping it goes to
	 * ResendCodeTrimListener and cancelling it goes to VerifyCancelListener.
	 */
	private void showResendDialog() {
		Dialog dialog = new Dialog(context, R.style.Quanzi_Dialog_Transparent);
		TextView tipView = new TextView(context);
		tipView.setText("重新获取验证码");
		tipView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		tipView.setTextColor(Color.WHITE);
		tipView.setPadding(10, 10, 10, 10);
		dialog.setContentView(tipView);

		tipView.setOnClickListener(new ResendCodeTrimListener(this, dialog));

		dialog.setCanceledOnTouchOutside(true);
		dialog.setOnCancelListener(new VerifyCancelListener(this));
		dialog.show();
	}

	/**
	 * Must run after setContentView, since it looks up the layout's views. It also sets context,
	 * which onCreate then uses to register the SMS receiver.
	 */
	public void initViews() {
		context = this;
		codeEdit = (EditText) findViewById(R.id.et_reg_code);
		resendView = (TextView) findViewById(R.id.btn_reg_resend);
		tipView = (TextView) findViewById(R.id.text_reg_tip);
		submitButton = (Button) findViewById(R.id.btn_reg_next);
		closeButton = (ImageView) findViewById(R.id.btn_reg_back);
		submitButton.setText("提交");
		submitButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);
		resendView.setOnClickListener(this);

		String resendText = this.getString(R.string.btn_resend, "(" + countdown
				+ ")");
		resendView.setText(resendText);

		stepView = (TextView) findViewById(R.id.text_step);
		stepView.setText("1");

		totalView = (TextView) findViewById(R.id.text_total);
		totalView.setText("/3");
	}

	/**
	 * Fills the code field from an intercepted SMS and puts the cursor after the code; an empty or
	 * null code leaves the field as it is.
	 */
	@Override
	public void onCodeReceived(String code) {
		if (!TextUtils.isEmpty(code)) {
			codeEdit.setText(code);
			codeEdit.setSelection(code.length());
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btn_reg_next) {
			// An empty trimmed code only shows a toast. Otherwise any loading dialog still showing
			// is closed before a new one is made, so at most one is on screen, and the factory's
			// result is checked for null.
			String code = codeEdit.getText().toString().trim();
			if (!TextUtils.isEmpty(code)) {
				if (loadingDialog != null && loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}

				loadingDialog = LoadingDialogFactory.create(context);
				if (loadingDialog != null) {
					loadingDialog.show();
				}

				SMSSDK.submitVerificationCode(countryCode, phone, code);
			} else {
				ToastUtil.show(context, "请填写验证码");
			}
		} else if (id == R.id.btn_reg_resend) {
			showResendDialog();
		} else if (id == R.id.btn_reg_back) {
			showCancelDialog();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_verify_phone);

		initViews();

		// 初使化SMSSDK
		SMSSDK.initSDK(this, "YOUR_SMS_APP_KEY", "YOUR_SMS_APP_SECRET");
		eventHandler = new SmsEventHandler(this);

		this.smsReceiver = new SMSReceiver();
		this.smsReceiver.setListener(this);
		// The exception thrown when this receiver is not registered is swallowed, so the
		// registration below still runs.
		try {
			context.unregisterReceiver(smsReceiver);
		} catch (Throwable t) {
		}

		IntentFilter filter = new IntentFilter();
		filter.addAction("android.provider.Telephony.SMS_RECEIVED");
		// Priority 1000 places this receiver early among SMS_RECEIVED listeners.
		filter.setPriority(1000);
		context.registerReceiver(smsReceiver, filter);

		// The "phone" extra must be present. A number of 11 characters or more is masked, for
		// example 13812345678 becomes 138****5678; a shorter one is shown as it is.
		phone = getIntent().getStringExtra("phone");
		String maskedPhone = phone.length() < 11 ? phone : phone.substring(0, 3) + "****"
				+ phone.substring(7, 11);

		// The masked number, not the raw one, goes into both the tip text and the confirm dialog.
		tipView.setText(this.getString(R.string.reg_phone_tip, maskedPhone));

		showPhoneConfirmDialog(maskedPhone);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		context.unregisterReceiver(this.smsReceiver);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press shows the cancel dialog.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			showCancelDialog();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Registered only while the activity is started, so SDK results that arrive after onStop
		// do not reach this handler.
		SMSSDK.registerEventHandler(eventHandler);
	}

	@Override
	protected void onStop() {
		super.onStop();
		SMSSDK.unregisterEventHandler(eventHandler);
	}
}
