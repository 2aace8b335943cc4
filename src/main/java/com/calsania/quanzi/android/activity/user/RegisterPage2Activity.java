/*
 * Second registration step: shows the phone number received from step one and runs a one-second
 * countdown through timerHandler for the resend label. The user submits the SMS code to the SDK
 * together with the zone code. An SMSReceiver registered for incoming texts calls onCodeReceived
 * to fill the field automatically. SDK events reach VerifyEventHandler only between onResume and
 * onPause, and results are moved onto the UI thread through dispatchSmsResult and
 * dispatchSmsEvent. The back key and the back arrow both ask for confirmation first.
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
import com.calsania.quanzi.android.util.SMSReceiver;
import com.calsania.quanzi.android.util.SmsCodeListener;
import com.calsania.quanzi.android.util.ToastUtil;

/**
 * 第二步
 */
public class RegisterPage2Activity extends BaseActivity implements TextWatcher,
		View.OnClickListener, SmsCodeListener {
	/**
	 * Starting value of the resend countdown, shown in the label as '(60)' when the page opens.
	 */
	int countdownSeconds = 60;
	private EditText codeInput;
	TextView resendLabel;
	private TextView phoneHint;
	private TextView nextButton;
	private ImageView backButton;
	String phone, code;
	private EventHandler smsEventHandler;// 短信验证SDK的事件处理
	Dialog loadingDialog;
	// 短信监听器
	private SMSReceiver smsReceiver;

	/**
	 * Stays null until initViews runs, so onCreate must call initViews before registering the
	 * receiver through this field.
	 */
	Context context;
	/**
	 * Tick messages queued by scheduleCountdownTick are handled by CountdownHandler, which
	 * receives this activity.
	 */
	@SuppressLint("HandlerLeak")
	final Handler timerHandler = new CountdownHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityStack.getInstance().push(this);
		setContentView(R.layout.activity_register_page2);
		initViews();
		smsEventHandler = new VerifyEventHandler(this);
		scheduleCountdownTick();

		// 注册短信监听者
		smsReceiver = new SMSReceiver();
		smsReceiver.setListener(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.provider.Telephony.SMS_RECEIVED");
		// Unregistering first avoids a double registration. If the receiver was never registered
		// Android throws, and the empty catch swallows that.
		try {
			context.unregisterReceiver(smsReceiver);
		} catch (Throwable t) {
		} // 先尝试反注册一次
		context.registerReceiver(smsReceiver, filter);

	}

	/** 通过handler发送一个一秒后的延时消息 */
	final void scheduleCountdownTick() {
		// Queues a single message with code 1 to arrive 1000 ms later; each call produces exactly
		// one tick.
		android.os.Message m = timerHandler.obtainMessage(1);
		timerHandler.sendMessageDelayed(m, 1000);
	}

	/** 初始化控件 */
	public void initViews() {
		context = this;
		codeInput = (EditText) this.findViewById(R.id.codecontent);
		resendLabel = (TextView) this.findViewById(R.id.tv_waitsms);

		phoneHint = (TextView) this.findViewById(R.id.phonehint);
		nextButton = (TextView) this.findViewById(R.id.reg_step2_next_button);
		backButton = (ImageView) this.findViewById(R.id.reg_step2_back);

		nextButton.setOnClickListener(this);
		codeInput.addTextChangedListener(this);
		backButton.setOnClickListener(this);
		resendLabel.setOnClickListener(this);
		String waitSmsStr = getString(R.string.register_page_resend_spec, "("
				+ countdownSeconds + ")");
		resendLabel.setText(waitSmsStr);
		// 从上一步中获取数据
		Intent intent = getIntent();
		// Both values come from step one's intent; a missing extra leaves the field null.
		phone = intent.getStringExtra("phone");
		code = intent.getStringExtra("code");

		// 设置验证码提交后的标签的电话
		String phoneLabel = getString(R.string.register_page_phone_code_label,
				phone);
		phoneHint.setText(phoneLabel);

	}

	final void dispatchSmsResult(int result, Object data) {
		// runOnUiThread runs at once when already on the main thread and posts otherwise, so SDK
		// callbacks from other threads reach the views on the main thread.
		runOnUiThread(new SendResultRunnable(this,result, data));
	}

	final void dispatchSmsEvent(int arg1, Object data) {
		runOnUiThread(new VerifyResultRunnable(this,arg1, data));
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.reg_step2_next_button) {
			 String smsCode = codeInput.getText().toString().trim();
			 // 提交验证检测
			 if (!TextUtils.isEmpty(smsCode)) {
			 // An empty code only shows a toast. Otherwise any loading dialog still open is closed
			 // before a new one is shown, and the code is submitted with the zone code and phone
			 // from step one.
			 if (loadingDialog != null && loadingDialog.isShowing()) {
			 loadingDialog.dismiss();
			 }
			 loadingDialog = LoadingDialogFactory.create(context);
			 if (loadingDialog != null) {
			 loadingDialog.show();
			 }
			 SMSSDK.submitVerificationCode(code, phone, smsCode);
			 } else {
			 ToastUtil.toastMessage(context, "请填写验证码");
			 }
			ToastUtil.toastMessage(context, "下一步");
		} else if (id == R.id.tv_waitsms) {
			// 重新请求验证码

			showResendDialog();
		} else if (id == R.id.reg_step2_back) {
			// 询问是否退出

			showExitDialog();

		}
	}

	private void showExitDialog() {
		Dialog dialog = new Dialog(this, R.style.Translucent_NoTitle);
		dialog.setContentView(R.layout.layout_dialog);

		TextView tv = (TextView) dialog.findViewById(R.id.txt_content);
		tv.setText(R.string.register_tip_jump_pre_msg);
		// 退出
		TextView btnExit = (TextView) dialog.findViewById(R.id.btn_confirm);
		btnExit.setText(R.string.register_tip_quit);
		btnExit.setOnClickListener(new ConfirmDialogListener(this,dialog));

		// 不退出
		TextView btnStay = (TextView) dialog.findViewById(R.id.btn_cancel);
		btnStay.setText(R.string.register_tip_not_quit);
		btnStay.setOnClickListener(new CloseDialogListener2(this,dialog));

		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	private void showResendDialog() {
		Dialog dialog = new Dialog(context, R.style.Translucent_NoTitle);

		TextView tv = new TextView(context);
		tv.setText("重新获取验证码");
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		tv.setTextColor(Color.WHITE);
		tv.setPadding(10, 10, 10, 10);
		dialog.setContentView(tv);
		// Tapping the text calls RegisterPage2SmsClickListener with the dialog; backing out or
		// touching outside calls RegisterPage2CancelListener.
		tv.setOnClickListener(new RegisterPage2SmsClickListener(this,dialog));
		dialog.setCanceledOnTouchOutside(true);
		dialog.setOnCancelListener(new RegisterPage2CancelListener(this));
		dialog.show();
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (s.length() > 0) {
			nextButton.setEnabled(true);
		} else {
			nextButton.setEnabled(false);
		}
	}

	// 验证码输入框中填充输入验证码验证框收到的验证码
	@Override
	public void onCodeReceived(String code) {
		if (!TextUtils.isEmpty(code)) {
			// Setting the text fires onTextChanged, which enables Next, and the cursor moves to
			// the end; an empty code is ignored.
			codeInput.setText(code);
			codeInput.setSelection(code.length());
		}
	}

	@Override
	protected void onDestroy() {
		// 取消注册短信接收监听
		unregisterReceiver(smsReceiver);
		// Pairs the registration made in onCreate, so the receiver stops getting texts once the
		// page is gone.
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first event of a held key opens the dialog, so holding back does not stack
		// several dialogs.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			// 询问是否退出
			showExitDialog();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with the unregister in onPause, so verification events arrive only while this
		// page is in the foreground.
		SMSSDK.registerEventHandler(smsEventHandler);
	}

	@Override
	public void onPause() {
		super.onPause();
		SMSSDK.unregisterEventHandler(smsEventHandler);
	}

}
