/*
 * First registration step: takes a phone number, prefilled from the SIM line number when
 * available, and requires the agreement checkbox. It then validates the number against the SMS
 * SDK's per-zone regex and asks the server whether it can be used. Zone rules are loaded lazily:
 * without them, Next shows a loading dialog and requests the supported countries. loadZoneRules
 * stores the rules it is handed and then validates right away. A valid number goes to
 * /register/validphone through UserInfoCallback. showConfirmPhoneDialog and goToRegisterPage2 are
 * the entry points for the later hops; the latter passes phone, zone code and userInfo on to step
 * two.
 */
package com.calsania.quanzi.android.activity.user;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.dialog.LoadingDialogFactory;
import com.calsania.quanzi.android.entity.po.UserInfoModel;
import com.calsania.quanzi.android.manager.BaseActivity;
import com.calsania.quanzi.android.util.ActivityStack;
import com.calsania.quanzi.android.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 第一步
 */
public class RegisterPage1Activity extends BaseActivity implements TextWatcher,
		View.OnClickListener {
	private EditText phoneInput;
	TextView nextButton;
	private ImageView backButton;
	private EventHandler smsEventHandler;// 短信验证SDK的事件处理
	// 区号规则存储
	private HashMap<String, String> zoneRules;
	// 加载中对话框
	Dialog loadingDialog;
	// 暂用内置中国的区号86
	private String[] countryInfo;
	Context context = this;
	/**
	 * Forwarded unchanged by goToRegisterPage2 as the 'userinfo' extra.
	 */
	UserInfoModel userInfo;
	private CheckBox agreeCheckBox;// 是否同意用户协议
	private TextView protocolLink;// 协议链接

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityStack stack = ActivityStack.getInstance();
		// Clearing first makes this page the bottom of ActivityStack, dropping any screens left
		// from an earlier flow.
		stack.clear();
		stack.push(this);
		SMSSDK.initSDK(this, "YOUR_SMSSDK_APP_KEY", "YOUR_SMSSDK_APP_SECRET");// 初始化短信验证的接口

		setContentView(R.layout.activity_register_page1);
		// 是否同意协议
		agreeCheckBox = (CheckBox) findViewById(R.id.agreePro);
		agreeCheckBox.setOnCheckedChangeListener(new AgreementCheckListener(this));
		protocolLink=(TextView)findViewById(R.id.protocolLink);
		protocolLink.setOnClickListener(this);
		phoneInput = (EditText) findViewById(R.id.phonecontent);
		// Null when there is no line number or reading it failed; the field then stays empty and
		// the cursor placement is skipped.
		String phone = getPhoneNumber();
		if (phone != null) {
			phoneInput.setText(phone);
			phoneInput.setSelection(phoneInput.getEditableText().length());
		}
		nextButton = (TextView) findViewById(R.id.reg_step1_next_button);
		nextButton.setOnClickListener(this);
		phoneInput.addTextChangedListener(this);

		backButton = (ImageView) findViewById(R.id.reg_step1_back);
		backButton.setOnClickListener(this);
		// 获得中国的代码
		try {
			// If the lookup throws, a built-in entry is used instead; later code reads only index
			// 1, the zone code.
			countryInfo = SMSSDK.getCountry("40");
		} catch (Exception e) {
			countryInfo = new String[] { "中国", "86", "40" };
			e.printStackTrace();
		}

		smsEventHandler = new SmsEventHandler(this);
	}

	// 获取手机号码
	private String getPhoneNumber() {
		String phoneNumber = null;
		try {
			TelephonyManager tManager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			phoneNumber = tManager.getLine1Number();
			// The prefix is stripped only in the exact 14-character form: '+8613812345678' becomes
			// '13812345678', the characters after the first three. Any other form is returned
			// unchanged.
			if (phoneNumber != null && phoneNumber.startsWith("+86")
					&& phoneNumber.length() == 14) {
				phoneNumber = phoneNumber.substring(3, phoneNumber.length());
			}
		} catch (Throwable t) {
			t.printStackTrace();
		}
		return phoneNumber;
	}

	/** 格式化手机号码 */
	private String formatPhoneNumber(String original) {
		StringBuilder builder = new StringBuilder(original);
		builder = builder.reverse();
		// Groups digits from the right in fours. The reversed text gets a space every 5 positions
		// (4 digits plus the inserted space), while len keeps the original length. For example,
		// '13812345678' reversed gets spaces at 4 and 9, and reversing back gives '138 1234 5678'.
		for (int i = 4, len = builder.length(); i < len; i += 5) {
			builder.insert(i, ' ');
		}
		builder = builder.reverse();
		return builder.toString();
	}

	// 加载规则
	void loadZoneRules(ArrayList<HashMap<String, Object>> countries) {
		for (HashMap<String, Object> country : countries) {
			String zone = (String) country.get("zone");
			String rule = (String) country.get("rule");
			// Entries missing a zone or a rule are skipped, and a later duplicate zone overwrites
			// the earlier rule.
			if (TextUtils.isEmpty(zone) || TextUtils.isEmpty(rule)) {
				continue;
			}
			if (zoneRules == null) {
				zoneRules = new HashMap<String, String>();
			}
			zoneRules.put(zone, rule);
		}
		// Right after the rules are stored, the number now in the field is validated, with all
		// whitespace removed.
		String phone = phoneInput.getText().toString().trim()
				.replaceAll("\\s*", "");
		String code = countryInfo[1];
		validatePhone(phone, code);
	}

	// 跳去下一界面
	final void goToRegisterPage2() {
		String phone = phoneInput.getText().toString().trim()
				.replaceAll("\\s*", "");
		String code = countryInfo[1];

		Intent intent = new Intent(RegisterPage1Activity.this,
				RegisterPage2Activity.class);
		intent.putExtra("phone", phone);
		intent.putExtra("code", code);
		intent.putExtra("userinfo", userInfo);
		startActivity(intent);
	}

	// 验证手机号码
	private void validatePhone(String phone, String range) {
		if (TextUtils.isEmpty(phone)) {
			ToastUtil.toastResource(getApplicationContext(), R.string.smssdk_write_mobile_phone);
			return;
		}
		// Expects a rule for this zone in zoneRules; matches() requires the whole number to fit
		// the regex, not just a part of it.
		Pattern p = Pattern.compile(zoneRules.get(range));
		Matcher m = p.matcher(phone);
		if (m.matches()) {
			sendPhoneValidation(phone, range);// 检测成功后的处理
		} else {
			ToastUtil.toastResource(getApplicationContext(), R.string.smssdk_write_right_mobile_phone);
			return;
		}
	}

	// 发送请求判断手机号是否可用
	private void sendPhoneValidation(String phone, String range) {
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("phone", phone));
		// Only the phone goes into the request; the zone code is handed to UserInfoCallback
		// alongside it.
		new UserInfoCallback(this, phone, range).execute(
				"/register/validphone", nameValuePairs);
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
		// Next is enabled only while the field holds at least one character, spaces included.
		if (s.length() > 0) {
			nextButton.setEnabled(true);
		} else {
			nextButton.setEnabled(false);
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.reg_step1_back) {
			finish();
		} else if (id == R.id.reg_step1_next_button) {
			// 跳去下一步
			// 当选择了必须要同意协议才能进行下一步
			if (!agreeCheckBox.isChecked()) {
				ToastUtil.toastText(this, "请先阅读圈子用户协议");
				return;
			}
			// With no rules yet, any previous loading dialog is dismissed so only one is shown,
			// and the country list is requested from the SDK. With rules present, the number is
			// validated at once.
			if (zoneRules == null || zoneRules.size() <= 0) {
				if (loadingDialog != null && loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}
				loadingDialog = LoadingDialogFactory.create(this);
				if (loadingDialog != null) {
					loadingDialog.show();
				}
				SMSSDK.getSupportedCountries();
			} else {
				String phone = phoneInput.getText().toString().trim()
						.replaceAll("\\s*", "");
				String code = countryInfo[1];
				validatePhone(phone, code);
			}
		}else if(id==protocolLink.getId()){
			startActivity(new Intent(this, ProtocolActivity.class));
		}
	}

	public void showConfirmPhoneDialog(final String phone, final String code) {
		// The shown text is '+', the zone code, a space and the grouped number: code '86' with
		// '13812345678' gives '+86 138 1234 5678'.
		String phoneInfo = "+" + code + " " + formatPhoneNumber(phone);
		Dialog dialog = new Dialog(this, R.style.Translucent_NoTitle);
		dialog.setContentView(R.layout.activity_susi_voice_weather_setting_dialog);
		// 手机号码
		TextView btnSend = (TextView) dialog.findViewById(R.id.btn_send);
		btnSend.setText(phoneInfo);
		// 文字信息
		TextView textMsg = (TextView) dialog.findViewById(R.id.txt_content);
		textMsg.setText(Html.fromHtml(getString(R.string.smssdk_send_mobile_detail)));
		// 确定按钮
		TextView btnConfirm = (TextView) dialog.findViewById(R.id.btn_confirm);
		// Confirm hands the raw digits and zone code to SendCodeClickListener, not the spaced
		// display string.
		btnConfirm.setOnClickListener(new SendCodeClickListener(this, dialog,phone, code));

		TextView btnCancel = (TextView) dialog.findViewById(R.id.btn_cancel);
		btnCancel.setOnClickListener(new CloseDialogListener(this,dialog));

		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Registering here and unregistering in onPause means SDK events reach this page only
		// while it is in the foreground; the two calls must stay paired.
		SMSSDK.registerEventHandler(smsEventHandler);
	}

	@Override
	public void onPause() {
		super.onPause();
		SMSSDK.unregisterEventHandler(smsEventHandler);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 退出
			ActivityStack.getInstance().pop();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
}
