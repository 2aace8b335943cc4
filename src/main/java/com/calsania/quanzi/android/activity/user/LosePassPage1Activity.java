/*
 * Runs the first password-recovery step: it checks the entered phone number against SMSSDK country
 * rules, then asks the server whether that number is registered. Rules load lazily: the first
 * send-code tap with no rules shows a loading dialog and requests the supported countries. The SMS
 * event handler, registered only between onResume and onPause, passes the list to
 * loadCountryRules, which then resumes validation. A valid number goes to
 * LosePassUserInfoCallback. Then showConfirmDialog confirms the formatted number, and goToNextStep
 * opens page 2 with the phone, dialing code and userInfo.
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

public class LosePassPage1Activity extends BaseActivity implements TextWatcher,
		View.OnClickListener {
	private ImageView backButton;
	private EditText phoneInput;
	private CheckBox agreeCheckBox;
	private TextView protocolLink;
	TextView sendCodeButton;
	/**
	 * Index 1 holds the dialing code, which is used as the key into countryRules and sent on to
	 * page 2.
	 */
	private String[] countryInfo;
	/**
	 * Maps zone to a phone regex; stays null until loadCountryRules finds at least one complete
	 * entry.
	 */
	private HashMap<String, String> countryRules;
	private EventHandler smsEventHandler;
	UserInfoModel userInfo;
	/**
	 * Field initializer: the activity is its own context from construction on, so
	 * getLocalPhoneNumber can run in onCreate.
	 */
	Context context = this;
	Dialog progressDialog;
	
	/**
	 * Same SIM lookup as on the login screen: "+86" plus 11 digits is reduced to the 11 digits,
	 * and a failure returns null.
	 */
	private String getLocalPhoneNumber() {
		String phoneNo = null;
		try {
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			phoneNo = tm.getLine1Number();
			if (phoneNo != null && phoneNo.startsWith("+86")
					&& phoneNo.length() == 14) {
				phoneNo = phoneNo.substring(3, 14);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}

		return phoneNo;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityStack ms = ActivityStack.getInstance();
		// Clearing before pushing makes this screen the stack's only entry at the start of
		// recovery.
		ms.clear();
		ms.push(this);
		SMSSDK.initSDK(this, "YOUR_SMSSDK_APP_KEY", "YOUR_SMSSDK_APP_SECRET");
		setContentView(R.layout.losepass_page1);
		phoneInput = (EditText) findViewById(R.id.losepass_phone_input);
		String localPhoneNo = getLocalPhoneNumber();
		if (localPhoneNo != null) {
			phoneInput.setText(localPhoneNo);
			phoneInput.setSelection(phoneInput.getEditableText().length());
		}
		sendCodeButton = (TextView) findViewById(R.id.losepass_getcode_btn);
		sendCodeButton.setOnClickListener(this);
		phoneInput.addTextChangedListener(this);
		backButton = (ImageView) findViewById(R.id.losepass_back_btn);
		backButton.setOnClickListener(this);
		agreeCheckBox = (CheckBox) findViewById(R.id.reg_agree_checkbox);
		agreeCheckBox.setOnCheckedChangeListener(new LosePassAgreementCheckListener(this));
		protocolLink = (TextView) findViewById(R.id.reg_protocol_link);
		protocolLink.setOnClickListener(this);
		try {
			countryInfo = SMSSDK.getCountry("40");
		} catch (Exception e) {
			// If the lookup throws, the three entries are filled in by hand so that countryInfo[1]
			// still yields "86" for the later lookups.
			countryInfo = new String[3];
			countryInfo[0] = "中国";
			countryInfo[1] = "86";
			countryInfo[2] = "40";
			e.printStackTrace();
		}
		// Created here but registered only in onResume, so SMSSDK events reach it only while this
		// screen is in front.
		smsEventHandler = new LosePassSmsEventHandler(this);
	}

	/**
	 * Groups digits in fours from the right by reversing, inserting a space at index 4, 9, 14 and
	 * so on, then reversing back. For example, "13800001111" → "11110000831" → "1111 0000 831" →
	 * "138 0000 1111". len is fixed before the loop, which stops a trailing space when the length
	 * is a multiple of four.
	 */
	private String formatPhoneNumber(final String phone) {
		StringBuilder builder = new StringBuilder(phone);
		builder.reverse();
		for (int i = 4, len = builder.length(); i < len; i += 5) {
			builder.insert(i, ' ');
		}
		builder.reverse();
		return builder.toString();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Send-code is enabled only while the field has any text.
		if (s.length() > 0)
			this.sendCodeButton.setEnabled(true);
		else 
			this.sendCodeButton.setEnabled(false);
	}
	
	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.losepass_back_btn) {
			ActivityStack ms = ActivityStack.getInstance();
			ms.pop();
		}
		else if (id == R.id.losepass_getcode_btn) {
			// With rules loaded, validation runs at once; otherwise the countries are fetched, and
			// loadCountryRules validates when they arrive.
			if (countryRules != null && countryRules.size() > 0) {
				// "\\s*" removes every whitespace character, so "138 0000 1111" becomes
				// "13800001111".
				String phoneNo = phoneInput.getText().toString().trim().replaceAll("\\s*", "");
				String code = countryInfo[1];
				validatePhone(phoneNo, code);
			}
			else {
				// Closes any earlier loading dialog before replacing the reference, so repeated
				// taps leave at most one open.
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				progressDialog = LoadingDialogFactory.create(this);
				if (progressDialog != null) {
					progressDialog.show();
				}
				SMSSDK.getSupportedCountries();
			}
		}
		else if (id == protocolLink.getId()) {
			startActivity(new Intent(this, ProtocolActivity.class));
		}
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
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Pops from the stack and skips super, so the default back handling does not also run.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			ActivityStack ms = ActivityStack.getInstance();
			ms.pop();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	final void goToNextStep() {
		// Re-reads and strips the field at this point instead of reusing the validated value.
		String phoneNo = phoneInput.getText().toString().trim().replaceAll("\\s*", "");
		String code = countryInfo[1];
		Intent in = new Intent(this, LosePassPage2Activity.class);
		in.putExtra("phone", phoneNo);
		in.putExtra("code", code);
		in.putExtra("userinfo", userInfo);
		startActivity(in);
	}
	
	/**
	 * Skips entries with an empty zone or rule; a later duplicate zone overwrites the earlier
	 * rule. It then validates whatever is in the phone field now.
	 */
	void loadCountryRules(final ArrayList<HashMap<String, Object>> countries) {
		for (HashMap<String, Object> country : countries) {
			String zone = (String) country.get("zone");
			String rule = (String) country.get("rule");
			if (TextUtils.isEmpty(zone) || TextUtils.isEmpty(rule))
				continue;
			if (countryRules == null) {
				countryRules = new HashMap<String, String>();
			}
			countryRules.put(zone, rule);
		}
		String phoneNo = phoneInput.getText().toString().trim().replaceAll("\\s*", "");
		String code = countryInfo[1];
		validatePhone(phoneNo, code);
	}
	
	private void validatePhone(String phoneNo, String code) {
		if (TextUtils.isEmpty(phoneNo)) {
			ToastUtil.show(getApplicationContext(), R.string.smssdk_write_mobile_phone);
			return;
		}
		// matches() requires the whole number to fit the zone's regex, not just a prefix.
		Pattern p = Pattern.compile(countryRules.get(code));
		Matcher m = p.matcher(phoneNo);
		if (!m.matches()) {
			ToastUtil.show(getApplicationContext(), R.string.smssdk_write_right_mobile_phone);
			return;
		}
		checkPhoneRegistered(phoneNo, code);
	}

	private void checkPhoneRegistered(String phone, String code) {
		List<NameValuePair> reqParams = new ArrayList<NameValuePair>();
		reqParams.add(new BasicNameValuePair("phone", phone));
		// The callback keeps the phone number and dialing code so it can continue to the confirm
		// dialog.
		LosePassUserInfoCallback callback = new LosePassUserInfoCallback(this, phone, code);
		callback.execute("/losepass/validphoneforlose", reqParams);
	}
	
	public void showConfirmDialog(String phoneNo, String code) {
		// Shows, for example, "+86 138 0000 1111".
		String phone = "+" + code + " " + formatPhoneNumber(phoneNo);
		final Dialog dialog = new Dialog(LosePassPage1Activity.this, R.style.dialog);

		dialog.setContentView(R.layout.login_confirm_dialog);

		TextView phoneNumTv = (TextView) dialog.findViewById(R.id.txv_phone_num);
		phoneNumTv.setText(phone);

		TextView hintTv = (TextView) dialog.findViewById(R.id.txv_dialg_hint);
		hintTv.setText(Html.fromHtml(getString(R.string.smssdk_send_mobile_detail)));

		TextView tvOk = (TextView) dialog.findViewById(R.id.btn_ok);
		// OK hands the raw digits and dialing code to LosePassSendCodeClickListener; cancel only
		// gets the dialog to close.
		tvOk.setOnClickListener(new LosePassSendCodeClickListener(this, dialog, phoneNo, code));

		TextView tvCancel = (TextView) dialog.findViewById(R.id.btn_cancel);
		tvCancel.setOnClickListener(new LosePassPage1CancelListener(this, dialog));

		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}
}
