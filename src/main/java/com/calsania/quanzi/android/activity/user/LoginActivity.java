/*
 * Runs the login screen: phone and password login, plus QQ, Sina Weibo and WeChat login through
 * ShareSDK, after which the user goes to the profile screen or to phone binding. Phone login sends
 * a password digest to /login/loginforphone through LoginCallback. A third-party login with a
 * stored authorization posts the platform user id straight to /login/loginforthird. Without one,
 * the flow first calls /license/getlicense through ThirdPartyLoginCallback, and onComplete later
 * forwards the returned profile map to the same submit step. handleLoginResult is called back from
 * those callbacks. progressDialog is shared by every flow: each start replaces it, and onCancel
 * and onError dismiss it.
 */
package com.calsania.quanzi.android.activity.user;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.InputType;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.utils.UIHandler;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.activity.PersonDataIndexActivity;
import com.calsania.quanzi.android.activity.me.BindPhoneActivity1;
import com.calsania.quanzi.android.dialog.LoadingDialogFactory;
import com.calsania.quanzi.android.entity.vo.UserDetailVO;
import com.calsania.quanzi.android.entity.vo.UserInfoVO;
import com.calsania.quanzi.android.http.ApiResult;
import com.calsania.quanzi.android.manager.BaseActivity;
import com.calsania.quanzi.android.util.Md5;
import com.calsania.quanzi.android.util.ToastUtil;
import com.calsania.quanzi.android.util.UserIdStore;
import com.calsania.quanzi.android.util.UserSession;
import com.calsania.quanzi.android.view.FontEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class LoginActivity extends BaseActivity implements Handler.Callback,
		View.OnClickListener, PlatformActionListener {
	private ImageView togglePasswordButton;
	private FontEditText passwordInput;
	private FontEditText phoneInput;
	private ImageView backButton;
	private TextView loginButton;
	private ImageView qqButton;
	private ImageView wechatButton;
	private ImageView weiboButton;
	private TextView registerLink;
	private TextView forgotPasswordLink;
	/**
	 * Reassigned each time a login flow starts, so onCancel and onError only ever dismiss the most
	 * recently created dialog.
	 */
	Dialog progressDialog;
	/**
	 * handleLoginResult dereferences this to decide on phone binding, so it must be set before
	 * that call.
	 */
	UserInfoVO userInfo;
	public static ApiResult<UserDetailVO> loginResult = null;
	Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must be assigned before initViews, because getLocalPhoneNumber reads context to reach
		// the telephony service.
		context = LoginActivity.this;
		setContentView(R.layout.activity_login);
		initViews();
	}

	@Override
	public void onResume() {
		// An existing session jumps straight to the profile screen on every resume, but without
		// finish(), so this screen stays underneath.
		UserSession userSession = new UserSession(this);
		if (userSession.isLoggedIn()) {
			startActivity(new Intent(getApplicationContext(), PersonDataIndexActivity.class));
		}
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		if (togglePasswordButton.getId() == viewId) {
			// Only the exact hidden type (class text | password variation) counts as hidden; any
			// other input type is switched back to hidden.
			if (passwordInput.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
				// The closed-eye icon is shown while the password is readable; the open-eye icon
				// is shown while it is masked.
				togglePasswordButton.setImageResource(R.drawable.closeeyes);
				passwordInput
						.setInputType(InputType.TYPE_CLASS_TEXT
								| InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			} else {
				togglePasswordButton.setImageResource(R.drawable.openeyes);
				passwordInput.setInputType(InputType.TYPE_CLASS_TEXT
						| InputType.TYPE_TEXT_VARIATION_PASSWORD);
			}
		} else if (backButton.getId() == viewId) {
			finish();
		} else if (loginButton.getId() == viewId) {
			loginWithPhone();
		} else if (qqButton.getId() == viewId) {
			loginWithQq();
		} else if (weiboButton.getId() == viewId) {
			loginWithWeibo();
		} else if (wechatButton.getId() == viewId) {
			loginWithWechat();
		} else if (forgotPasswordLink.getId() == viewId) {
			startActivity(new Intent(this, LosePassPage1Activity.class));
		} else if (registerLink.getId() == viewId) {
			startActivity(new Intent(this, RegisterPage1Activity.class));
		}
	}

	private void initViews() {
		phoneInput = (FontEditText) findViewById(R.id.phone_input);
		String localPhoneNo = getLocalPhoneNumber();
		if (localPhoneNo != null) {
			phoneInput.setText(localPhoneNo);
			// Puts the cursor after the prefilled number so typing appends to it.
			phoneInput.setSelection(phoneInput.getEditableText().length());
		}
		passwordInput = (FontEditText) findViewById(R.id.password_input);
		togglePasswordButton = (ImageView) findViewById(R.id.btn_toggle_password);
		backButton = (ImageView) findViewById(R.id.btn_back);
		loginButton = (TextView) findViewById(R.id.btn_login);
		qqButton = (ImageView) findViewById(R.id.btn_logo_qq);
		weiboButton = (ImageView) findViewById(R.id.btn_logo_xinlang_weibo);
		wechatButton = (ImageView) findViewById(R.id.btn_logo_wechat);
		registerLink = (TextView) findViewById(R.id.btn_righttop);
		forgotPasswordLink = (TextView) findViewById(R.id.forgetpass);

		togglePasswordButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		qqButton.setOnClickListener(this);
		weiboButton.setOnClickListener(this);
		forgotPasswordLink.setOnClickListener(this);
		registerLink.setOnClickListener(this);
		wechatButton.setOnClickListener(this);
	}

	/**
	 * Returns the SIM line number, dropping a "+86" prefix only when the whole string is 14
	 * characters long: "+8613800001111" becomes the 11-digit "13800001111". Any other format is
	 * returned unchanged. A lookup that throws leaves null.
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

	/**
	 * isValid means ShareSDK already holds an authorization for WeChat. In that case, given a
	 * stored user id, the license request is skipped and the id is submitted directly.
	 */
	private void loginWithWechat() {
		ShareSDK.initSDK(this);
		progressDialog = LoadingDialogFactory.create(this);
		if (progressDialog != null)
			progressDialog.show();
		Platform wechat = new Wechat(getApplicationContext());
		if (wechat.isValid()) {
			String userId = wechat.getDb().getUserId();
			if (userId != null) {
				// Message 1 is routed to handleMessage, which toasts that authorization exists and
				// login is proceeding.
				UIHandler.sendEmptyMessage(1, this);
				this.submitThirdPartyLogin(wechat, userId, null);
			}
		} else {
			// No stored authorization, so the server license request comes first.
			this.requestLicense(wechat);
		}
	}

	/**
	 * Same flow as loginWithWechat, for the SinaWeibo platform.
	 */
	private void loginWithWeibo() {
		ShareSDK.initSDK(this);
		progressDialog = LoadingDialogFactory.create(this);
		if (progressDialog != null)
			progressDialog.show();
		Platform sinaWeibo = new SinaWeibo(context.getApplicationContext());
		if (sinaWeibo.isValid()) {
			String userId = sinaWeibo.getDb().getUserId();
			if (userId != null) {
				UIHandler.sendEmptyMessage(1, this);
				this.submitThirdPartyLogin(sinaWeibo, userId, null);
			}
		} else {
			this.requestLicense(sinaWeibo);
		}
	}

	/**
	 * Same flow as loginWithWechat, for the QQ platform.
	 */
	private void loginWithQq() {
		ShareSDK.initSDK(this);
		progressDialog = LoadingDialogFactory.create(this);
		if (progressDialog != null)
			progressDialog.show();
		Platform qq = new QQ(context.getApplicationContext());
		if (qq.isValid()) {
			String userId = qq.getDb().getUserId();
			if (userId != null) {
				UIHandler.sendEmptyMessage(1, this);
				this.submitThirdPartyLogin(qq, userId, null);
			}
		} else {
			this.requestLicense(qq);
		}
	}

	private void loginWithPhone() {
		// The phone number is trimmed but not checked for format here; only emptiness is rejected.
		String phoneNo = phoneInput.getText().toString().trim();
		if (phoneNo.length() == 0) {
			ToastUtil.show(context, "请输入手机号码");
		} else {
			String pass = passwordInput.getText().toString();
			// Length is counted on the untrimmed text, so spaces count: a 7-character "1234567" is
			// rejected, while "1234567 " passes.
			if (pass.length() < 8) {
				ToastUtil.show(context, "请输入密码，不少于8位");
			} else {
				Md5 md5 = new Md5();
				// Only this digest is sent; the plain password never goes into the request.
				String md5Pass = md5.digest(pass);
				progressDialog = LoadingDialogFactory.create(context);
				if (progressDialog != null)
					progressDialog.show();
				List<NameValuePair> reqParams = new ArrayList<NameValuePair>();
				reqParams.add(new BasicNameValuePair("phone", phoneNo));
				reqParams.add(new BasicNameValuePair("pass", md5Pass));
				LoginCallback callback = new LoginCallback(this);
				// LoginCallback holds this activity and handles the server reply.
				callback.execute("/login/loginforphone", reqParams);
			}
		}
	}

	/**
	 * Asks the server for a license for this platform by name; ThirdPartyLoginCallback keeps the
	 * Platform so it can carry on the authorization.
	 */
	private void requestLicense(Platform platform) {
		List<NameValuePair> reqParams = new ArrayList<NameValuePair>();
		reqParams.add(new BasicNameValuePair("name", platform.getName()));
		ThirdPartyLoginCallback callback = new ThirdPartyLoginCallback(this,
				platform);
		callback.execute("/license/getlicense", reqParams);
	}

	/**
	 * The license parameter actually carries the platform user id and is sent as "userId". Profile
	 * fields are added only when resultMap is present and the platform name is exactly "QQ" or
	 * "SinaWeibo". The stored-authorization paths and WeChat therefore send only the id and
	 * platform name.
	 */
	private void submitThirdPartyLogin(Platform platform, String license,
			HashMap<String, Object> resultMap) {
		List<NameValuePair> reqParams = new ArrayList<NameValuePair>();
		reqParams.add(new BasicNameValuePair("userId", license));
		String name = platform.getName();
		reqParams.add(new BasicNameValuePair("licenseApplication.name", name));
		if (resultMap != null && platform.getName().equals("QQ")) {
			if (resultMap.get("nickname") != null) {
				String nickName = resultMap.get("nickname").toString();
				reqParams.add(new BasicNameValuePair("nickName", nickName));
			}
			if (resultMap.get("gender") != null) {
				String gender = resultMap.get("gender").toString();
				reqParams.add(new BasicNameValuePair("gender", gender));
			}
			if (resultMap.get("figureurl_qq_2") != null) {
				// QQ's avatar is taken from the "figureurl_qq_2" entry.
				String headImg = resultMap.get("figureurl_qq_2").toString();
				reqParams.add(new BasicNameValuePair("headImg", headImg));
			}
		} else if (resultMap != null && platform.getName().equals("SinaWeibo")) {
			if (resultMap.get("name") != null) {
				String nickName = resultMap.get("name").toString();
				reqParams.add(new BasicNameValuePair("nickName", nickName));
			}
			if (resultMap.get("gender") != null) {
				String gender = resultMap.get("gender").toString();
				// Any Weibo gender value other than "m" maps to the female label, e.g. "f" or "n".
				gender = "m".equals(gender) ? "男" : "女";
				reqParams.add(new BasicNameValuePair("gender", gender));
			}
			if (resultMap.get("avatar_large") != null) {
				String headImg = resultMap.get("avatar_large").toString();
				reqParams.add(new BasicNameValuePair("headImg", headImg));
			}
		}
		ThirdPartyLoginCallback2 callback = new ThirdPartyLoginCallback2(this,
				platform);
		callback.execute("/login/loginforthird", reqParams);
	}

	/**
	 * A user with no phone is sent to BindPhoneActivity1 with the whole result under "LoginInfo",
	 * and this screen stays open. Otherwise it saves the user detail and id, starts the chat login
	 * thread with this activity as callback, opens the profile, and finishes.
	 */
	void handleLoginResult(ApiResult<UserDetailVO> result) {
		if (userInfo.phone == null || userInfo.phone.isEmpty()) {
			startActivity(new Intent(this, BindPhoneActivity1.class).putExtra(
					"LoginInfo", result));
		} else {
			UserSession session = new UserSession(context);
			session.saveUserDetail(result.message);
			UserIdStore.save(context, result.message.id);
			LoginActivity.startLoginThread(result.message.id, this);
			startActivity(new Intent(context, PersonDataIndexActivity.class));
			finish();
		}
	}

	/**
	 * Starts a new thread on every call; nothing prevents two chat logins from running at once.
	 */
	public static void startLoginThread(String user, Handler.Callback callback) {
		Thread thread = new Thread(new EmLoginRunnable(user, callback));
		thread.start();
	}

	/** Stores the id and logs in to chat from a closing screen; a chat error is toasted app-wide. */
	public static void startChatLogin(String user, Context context) {
		// Uses the application context, which outlives the screen passed in, for both the id store
		// and the failure callback.
		Context app = context.getApplicationContext();
		UserIdStore.save(app, user);
		startLoginThread(user, new ChatLoginFailCallback(app));
	}

	/**
	 * Posts the user id to /userinfo/finduserrelative. UserInfoCallback2 receives this activity
	 * twice, plus the original login result so it can be carried forward.
	 */
	void loadUserRelative(String id, ApiResult<UserDetailVO> result) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userId", id));
		UserInfoCallback2 callback = new UserInfoCallback2(this, this,
				"/userinfo/finduserrelative", params, result);
		callback.execute();
	}

	@Override
	public void onComplete(Platform platform, int action,
			HashMap<String, Object> resultMap) {
		// Only the user-info action leads on to the server login; other completed actions are
		// ignored.
		if (action == Platform.ACTION_USER_INFOR) {
			this.submitThirdPartyLogin(platform, platform.getDb().getUserId(),
					resultMap);
		}
	}

	/**
	 * Exposes this activity as a Handler.Callback for code that needs one.
	 */
	public Handler.Callback getCallback() {
		return this;
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 1: {
			// 成功
			ToastUtil.show(this, "已授权，正在跳转登录操作…");
		}
			break;
		case 3: {
			// 取消
			ToastUtil.show(this, "授权操作已取消");
		}
			break;
		case 4: {
			// 错误
			ToastUtil.show(this, "授权操作遇到错误，请阅读Logcat输出");
		}
			break;
		case 5: {
			ToastUtil.show(this, "授权成功，正在跳转登录操作…");
		}
			break;
		case 6: {
			ToastUtil.show(this, "登录成功!");
		}
			break;
		case 7: {
			ToastUtil.show(this, "登录失败!");
		}
			break;
		}
		// Returning false leaves the message unconsumed, so a Handler holding this callback still
		// runs its own handleMessage.
		return false;
	}

	@Override
	public void onCancel(Platform arg0, int action) {
		// The isShowing check makes a cancel after the dialog has already closed harmless.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		if (action == Platform.ACTION_USER_INFOR) {
			UIHandler.sendEmptyMessage(3, this);
		}
	}

	@Override
	public void onError(Platform arg0, int action, Throwable t) {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		if (action == Platform.ACTION_USER_INFOR) {
			// Message 4 toasts an authorization error; the stack trace is still printed for every
			// action.
			UIHandler.sendEmptyMessage(4, this);
		}
		t.printStackTrace();
	}
}
