/*
 * Red packet packing screen. It parses the per-friend amount, then either asks for the pay
 * password or leads a user without one through SMS verification and password setup, and finally
 * posts the packet. The verify and password dialogs hand their results back through package
 * methods such as showSetPasswordDialog, setPayPassword and sendRedPacket. SMS events return to
 * the UI thread through postSmsEvent and postSmsResult. The SMSSDK handler and the SMS receiver
 * are registered in onCreate and released in onDestroy.
 */
package com.calsania.quanzi.android.activity.wallet.sendredpacket;

import android.app.Dialog;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.smssdk.SMSSDK;

import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.activity.wallet.BalanceLoadCallback;
import com.calsania.quanzi.android.manager.BaseActivity;
import com.calsania.quanzi.android.util.ActivityStack;
import com.calsania.quanzi.android.util.MoneyFormat;
import com.calsania.quanzi.android.util.SMSReceiver;
import com.calsania.quanzi.android.util.ToastUtil;
import com.calsania.quanzi.android.util.UserSession;
import com.calsania.quanzi.android.view.PasswordInputView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

// 塞钱进红包: the amount per friend, a message and the pay password; a user without one verifies
// the phone by SMS and sets one first.
public class PackRedPacket extends BaseActivity implements View.OnClickListener {
	/**
	 * The field is static, so every instance shares it; when true, sendRedPacket adds resendId as
	 * redPacketId.
	 */
	public static boolean isResend;
	public static String resendId;
	/**
	 * Starting count for the resend countdown; startCountdown schedules its first tick one second
	 * ahead.
	 */
	int countdown = 60;
	TextView resendCodeView;
	Handler timerHandler = new CountdownHandler(this);
	Dialog verifyDialog;
	Dialog setPasswordDialog;
	Dialog payPasswordDialog;
	boolean hasPassword;
	private ArrayList<String> receiverIds;
	private EditText moneyEdit;
	private EditText descEdit;
	private long money;
	private String userId;
	private String phone;
	private final SmsEventHandler smsEventHandler = new SmsEventHandler(this);
	private final SMSReceiver smsReceiver = new SMSReceiver();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pack_redpacket);
		ActivityStack.getInstance().push(this);
		UserSession session = new UserSession(this);
		userId = session.getUserId();
		phone = session.getPhone();
		// Whether a pay password is set is not known yet when the wallet screen was not opened first:
		// the wallet's balance path tells, into the session that a send reads.
		if (session.getString("hasPwd") == null)
			new BalanceLoadCallback(this, params("userId", userId), null).execute();
		// The caller must pass this list: its size is the packet count, and its ids are joined
		// into the send.
		receiverIds = getIntent().getStringArrayListExtra("reviceId");
		((TextView) findViewById(R.id.title_text)).setText("发红包");
		((TextView) findViewById(R.id.tv_packet_count)).setText("红包个数：" + receiverIds.size());
		moneyEdit = (EditText) findViewById(R.id.et_single_money);
		descEdit = (EditText) findViewById(R.id.et_desc);
		findViewById(R.id.back_img_btn).setOnClickListener(this);
		findViewById(R.id.bt_send_packet).setOnClickListener(this);
		SMSSDK.initSDK(this, "YOUR_SMSSDK_APP_KEY", "YOUR_SMSSDK_APP_SECRET");
		SMSSDK.registerEventHandler(smsEventHandler);
		// The receiver is exported so the system's SMS_RECEIVED broadcast can reach it; onDestroy
		// unregisters it along with the SMSSDK handler.
		registerReceiver(smsReceiver, new IntentFilter("android.provider.Telephony.SMS_RECEIVED"), RECEIVER_EXPORTED);
	}

	@Override
	protected void onDestroy() {
		SMSSDK.unregisterEventHandler(smsEventHandler);
		unregisterReceiver(smsReceiver);
		super.onDestroy();
		ActivityStack.getInstance().pop();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.back_img_btn) {
			finish();
			return;
		}
		try {
			// Yuan text becomes fen: "12.345" gives 1234.5, rounded to 1235; text that is not a
			// number becomes 0.
			money = Math.round(Double.parseDouble(moneyEdit.getText().toString().trim()) * 100);
		} catch (NumberFormatException e) {
			money = 0;
		}
		// Amounts that round to 0, such as "0.004", are refused like empty input.
		if (money <= 0) {
			ToastUtil.show(this, "请输入红包金额");
		} else if (hasPassword || "true".equals(new UserSession(this).getString("hasPwd"))) {
			// The total shown is money times the packet count; 150 fen for 3 friends gives 450.
			payPasswordDialog = passwordDialog(R.layout.input_pay_psw, false);
			((TextView) payPasswordDialog.findViewById(R.id.total_money))
					.setText("共" + MoneyFormat.formatYuan((int) money * receiverIds.size()));
		} else {
			// With no pay password known, a tip dialog opens whose confirm button is handled by
			// DialogConfirmListener.
			Dialog tip = dialog(R.layout.tip_setpaypwd);
			tip.findViewById(R.id.bt_confirm).setOnClickListener(new DialogConfirmListener(this, tip));
		}
	}

	private Dialog dialog(int layout) {
		Dialog dialog = new Dialog(this, R.style.CustomDialog);
		dialog.setContentView(layout);
		dialog.show();
		return dialog;
	}

	// A six-character password field whose button is enabled by PasswordTextWatcher.
	private Dialog passwordDialog(int layout, boolean setting) {
		Dialog dialog = dialog(layout);
		PasswordInputView input = (PasswordInputView) dialog.findViewById(R.id.pi_pass);
		Button next = (Button) dialog.findViewById(R.id.bt_next);
		// The button stays disabled until the watcher enables it.
		next.setEnabled(false);
		input.addTextChangedListener(new PasswordTextWatcher(this, next));
		// setting picks the button's listener: one that sets a new password or one that pays.
		next.setOnClickListener(setting ? new PasswordConfirmListener(this, input)
				: new PayPasswordConfirmListener(this, input));
		return dialog;
	}

	void showVerifyDialog() {
		verifyDialog = dialog(R.layout.tip_safety_verification);
		((TextView) verifyDialog.findViewById(R.id.tv_phone)).setText(phone);
		EditText codeEdit = (EditText) verifyDialog.findViewById(R.id.et_valid);
		resendCodeView = (TextView) verifyDialog.findViewById(R.id.tv_resend);
		resendCodeView.setOnClickListener(new SendCodeClickListener(this, phone));
		verifyDialog.findViewById(R.id.bt_next).setOnClickListener(new SubmitCodeClickListener(this, codeEdit, phone));
		// The SMS receiver's listener is tied to this dialog's code field.
		smsReceiver.setListener(new TextSetterCallback(this, codeEdit));
	}

	void showSetPasswordDialog() {
		setPasswordDialog = passwordDialog(R.layout.setpaypwd, true);
	}

	void startCountdown() {
		timerHandler.sendMessageDelayed(timerHandler.obtainMessage(1), 1000);
	}

	/**
	 * This and postSmsResult post runnables to the UI thread, so they can touch views whatever
	 * thread the SMS callback comes on.
	 */
	void postSmsEvent(int result, Object data) {
		runOnUiThread(new VerifyCodeResultRunnable(this, result, data));
	}

	void postSmsResult(int result, Object data) {
		runOnUiThread(new VerifyCodeErrorRunnable(this, result, data));
	}

	void setPayPassword(String md5) {
		new SetPasswordCallback(this, md5).execute("/wallet/setpaypwd", params("userId", userId, "password", md5));
	}

	// money is the amount in fen each chosen friend gets.
	void sendRedPacket(String md5) {
		// Receiver ids are joined with commas, so ["7","9"] becomes "7,9".
		List<NameValuePair> params = params("userId", userId, "reviceIds", TextUtils.join(",", receiverIds),
				"money", String.valueOf(money), "desc", descEdit.getText().toString(), "password", md5);
		if (isResend)
			params.add(new BasicNameValuePair("redPacketId", resendId));
		new SendRedPacketCallback(this).execute("/redpacket/sendredpacket", params);
	}

	private static List<NameValuePair> params(String... pairs) {
		List<NameValuePair> list = new ArrayList<NameValuePair>();
		// Arguments alternate key and value, so their count must be even; params("userId", "7")
		// gives one pair.
		for (int i = 0; i < pairs.length; i += 2)
			list.add(new BasicNameValuePair(pairs[i], pairs[i + 1]));
		return list;
	}
}
