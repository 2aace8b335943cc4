/*
 * Account-linking screen for phone, QQ and Sina Weibo. onResume disables the three rows and
 * requests the user's bindings from the server, and refreshBindings re-enables the rows and sets
 * their status labels from userInfo. Tapping a row opens the shared accountDialog, and its buttons
 * depend on whether userInfo shows that account bound. After a ShareSDK authorization completes,
 * the static authMode decides in onComplete whether the platform is bound (1) or used to log in
 * (2).
 */
package com.calsania.quanzi.android.activity.me;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;

import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.dialog.LoadingDialogFactory;
import com.calsania.quanzi.android.entity.vo.UserInfoVO;
import com.calsania.quanzi.android.manager.BaseActivity;
import com.calsania.quanzi.android.util.DensityUtil;
import com.calsania.quanzi.android.util.DrawableUtil;
import com.calsania.quanzi.android.util.ToastUtil;
import com.calsania.quanzi.android.util.UserSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class AccountRelativeActivity extends BaseActivity implements OnClickListener, PlatformActionListener {
	private RelativeLayout phoneLayout;
	private RelativeLayout qqLayout;
	private RelativeLayout weiboLayout;
	private TextView phoneStatus;
	private TextView qqStatus;
	private TextView weiboStatus;
	private TextView titleView;
	private ImageView closeButton;
	private TextView primaryButton;
	private TextView secondaryButton;
	private TextView tertiaryButton;
	private TextView dialogMessage;
	private View dialogView;

	/**
	 * Read by the dialogs and by refreshBindings; both dereference it, so it must be set before
	 * the rows are tapped or refreshed.
	 */
	UserInfoVO userInfo;
	Dialog loadingDialog;
	Dialog accountDialog;
	/**
	 * Static, so its value is shared by every instance; onComplete binds when it is 1 and logs in
	 * when it is 2. loginQq and loginWeibo skip re-authorizing only when it is 2.
	 */
	static int authMode;
	/**
	 * Labels for the primary, secondary and tertiary buttons of a bound-platform dialog, in that
	 * order.
	 */
	final String[] labels = { "换绑", "解绑", "登录" };

	/**
	 * The layout is inflated anew on each call, so button visibility and listeners from an earlier
	 * dialog do not carry over.
	 */
	@SuppressLint("NewApi")
	private void showPhoneDialog() {

		dialogView = LayoutInflater.from(this).inflate(R.layout.account_confirm, null);
		primaryButton = (TextView) dialogView.findViewById(R.id.account_primary_button);
		dialogMessage = (TextView) dialogView.findViewById(R.id.account_dialog_message);
		if (null != userInfo.phone && !userInfo.phone.isEmpty()) {
			// For 13800001234 it shows "1234"; a number shorter than 11 characters is shown whole.
			dialogMessage.setText("您已绑定" + (userInfo.phone.length() < 11 ? userInfo.phone
					: userInfo.phone.substring(7, 11)) + "的手机");
			// Only the primary button is used in the phone dialog, whether a number is bound or
			// not.
			dialogView.findViewById(R.id.account_secondary_button).setVisibility(View.GONE);
			dialogView.findViewById(R.id.account_tertiary_button).setVisibility(View.GONE);
			dialogView.findViewById(R.id.account_primary_credit).setVisibility(View.GONE);
			dialogView.findViewById(R.id.account_secondary_credit).setVisibility(View.GONE);
			primaryButton.setText("更换号码");
			DrawableUtil.setBackground(primaryButton, getResources().getDrawable(R.drawable.frame_btn));
			primaryButton.setOnClickListener(new RemovePhoneClickListener(this));
		} else {
			dialogView.findViewById(R.id.account_secondary_button).setVisibility(View.GONE);
			dialogView.findViewById(R.id.account_tertiary_button).setVisibility(View.GONE);
			dialogView.findViewById(R.id.account_primary_credit).setVisibility(View.GONE);
			dialogView.findViewById(R.id.account_secondary_credit).setVisibility(View.GONE);
			dialogMessage.setText("您当前尚未绑定手机");
			primaryButton.setText("绑定手机");
			DrawableUtil.setBackground(primaryButton, getResources().getDrawable(R.drawable.frame_btn));
			primaryButton.setOnClickListener(new AccountRelativeClickListener(this));
		}
		// Content, vertical centering and a 220 dp width (converted to pixels by dip2px) are
		// reapplied each time; the QQ and Weibo dialogs repeat these steps.
		accountDialog.setContentView(dialogView);
		Window dialogWindow = accountDialog.getWindow();
		dialogWindow.setGravity(Gravity.CENTER_VERTICAL);
		WindowManager.LayoutParams params = dialogWindow.getAttributes();
		params.width = DensityUtil.dip2px(this, 220);
		accountDialog.onWindowAttributesChanged(params);
		accountDialog.show();
	}

	/**
	 * Sends only the platform name to the license endpoint; SsoLoginCallback carries the platform
	 * and handles the reply.
	 */
	private void fetchLicense(Platform platform) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("name", platform.getName()));
		new SsoLoginCallback(this, this, "/license/getlicense", params,platform).execute();
	}

	/**
	 * Sends the session user id, the platform's own user id and the platform name; onComplete
	 * calls this when authMode is 1.
	 */
	private void bindThirdParty(Platform platform, String userId) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userInfo.id", new UserSession(this).getUserId()));
		params.add(new BasicNameValuePair("userId", userId));
		params.add(new BasicNameValuePair("licenseApplication.name", platform.getName()));
		new AccountUnbindCallback(this, platform).execute("/userinfo/bindthird", params);
	}

	/**
	 * A bound QQ account gets three buttons labelled from labels; an unbound one gets a single
	 * bind button with its own listener.
	 */
	@SuppressLint("NewApi")
	private void showQqDialog() {

		dialogView = LayoutInflater.from(this).inflate(R.layout.account_confirm, null);
		primaryButton = (TextView) dialogView.findViewById(R.id.account_primary_button);
		dialogMessage = (TextView) dialogView.findViewById(R.id.account_dialog_message);
		// Binding is detected by licenses containing the name "QQ"; a null collection counts as
		// unbound.
		if (null != userInfo.licenses && userInfo.licenses.contains("QQ")) {
			dialogMessage.setText("你已绑定QQ账户");
			dialogView.findViewById(R.id.account_secondary_button).setVisibility(View.VISIBLE);
			dialogView.findViewById(R.id.account_secondary_credit).setVisibility(View.VISIBLE);
			dialogView.findViewById(R.id.account_tertiary_button).setVisibility(View.VISIBLE);
			dialogView.findViewById(R.id.account_primary_credit).setVisibility(View.VISIBLE);
			secondaryButton = (TextView) dialogView.findViewById(R.id.account_secondary_button);
			tertiaryButton = (TextView) dialogView.findViewById(R.id.account_tertiary_button);
			DrawableUtil.setBackground(primaryButton, getResources().getDrawable(R.drawable.bind_btn));
			DrawableUtil.setBackground(secondaryButton, getResources().getDrawable(R.drawable.bind_btn));
			DrawableUtil.setBackground(tertiaryButton, getResources().getDrawable(R.drawable.frame_btn));
			primaryButton.setText(labels[0]);
			secondaryButton.setText(labels[1]);
			tertiaryButton.setText(labels[2]);
			primaryButton.setOnClickListener(new ModeOneClickListener(this));
			secondaryButton.setOnClickListener(new QQLoginClickListener(this));
			tertiaryButton.setOnClickListener(new ModeTwoClickListener(this));
		} else {
			dialogView.findViewById(R.id.account_secondary_button).setVisibility(View.GONE);
			dialogView.findViewById(R.id.account_tertiary_button).setVisibility(View.GONE);
			dialogView.findViewById(R.id.account_primary_credit).setVisibility(View.GONE);
			dialogView.findViewById(R.id.account_secondary_credit).setVisibility(View.GONE);
			dialogMessage.setText("尚未绑定QQ账户");
			primaryButton.setText("绑定");
			DrawableUtil.setBackground(primaryButton, getResources().getDrawable(R.drawable.frame_btn));
			primaryButton.setOnClickListener(new ModeOneRetryClickListener(this));
		}
		accountDialog.setContentView(dialogView);
		Window dialogWindow = accountDialog.getWindow();
		dialogWindow.setGravity(Gravity.CENTER_VERTICAL);
		WindowManager.LayoutParams params = dialogWindow.getAttributes();
		params.width = DensityUtil.dip2px(this, 220);
		accountDialog.onWindowAttributesChanged(params);
		accountDialog.show();
	}

	/**
	 * The local ShareSDK authorization is cleared first when valid, then the server is asked to
	 * remove the binding for the session user and platform name.
	 */
	final void unbindPlatform(Platform platform) {
		if (platform.isValid())
			platform.removeAccount();
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userInfo.id", new UserSession(this).getUserId()));
		params.add(new BasicNameValuePair("licenseApplication.name", platform.getName()));
		new UnbindCallback(this).execute("/userinfo/bindremove", params);
	}

	/**
	 * Same parameters as bindThirdParty, but posted to the login endpoint; onComplete calls this
	 * when authMode is 2.
	 */
	private void loginThirdParty(Platform platform, String userId) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userId", userId));
		params.add(new BasicNameValuePair("userInfo.id", new UserSession(this).getUserId()));
		params.add(new BasicNameValuePair("licenseApplication.name", platform.getName()));
		new AuthCallback(this, this, "/userinfo/loginforthird", params,platform).execute();
	}

	/**
	 * Mirrors showQqDialog, using "SinaWeibo" as the license name and its own set of listeners.
	 */
	@SuppressLint("NewApi")
	private void showWeiboDialog() {

		dialogView = LayoutInflater.from(this).inflate(R.layout.account_confirm, null);
		primaryButton = (TextView) dialogView.findViewById(R.id.account_primary_button);
		dialogMessage = (TextView) dialogView.findViewById(R.id.account_dialog_message);
		if (null != userInfo.licenses && userInfo.licenses.contains("SinaWeibo")) {
			dialogMessage.setText("你已绑定新浪微博");
			dialogView.findViewById(R.id.account_secondary_button).setVisibility(View.VISIBLE);
			dialogView.findViewById(R.id.account_secondary_credit).setVisibility(View.VISIBLE);
			dialogView.findViewById(R.id.account_tertiary_button).setVisibility(View.VISIBLE);
			dialogView.findViewById(R.id.account_primary_credit).setVisibility(View.VISIBLE);
			secondaryButton = (TextView) dialogView.findViewById(R.id.account_secondary_button);
			tertiaryButton = (TextView) dialogView.findViewById(R.id.account_tertiary_button);
			DrawableUtil.setBackground(primaryButton, getResources().getDrawable(R.drawable.bind_btn));
			DrawableUtil.setBackground(secondaryButton, getResources().getDrawable(R.drawable.bind_btn));
			DrawableUtil.setBackground(tertiaryButton, getResources().getDrawable(R.drawable.frame_btn));
			primaryButton.setText(labels[0]);
			secondaryButton.setText(labels[1]);
			tertiaryButton.setText(labels[2]);
			primaryButton.setOnClickListener(new ModeOneGClickListener(this));
			secondaryButton.setOnClickListener(new SinaWeiboLoginClickListener(this));
			tertiaryButton.setOnClickListener(new ModeTwoGClickListener(this));
		} else {
			dialogView.findViewById(R.id.account_secondary_button).setVisibility(View.GONE);
			dialogView.findViewById(R.id.account_tertiary_button).setVisibility(View.GONE);
			dialogView.findViewById(R.id.account_primary_credit).setVisibility(View.GONE);
			dialogView.findViewById(R.id.account_secondary_credit).setVisibility(View.GONE);
			dialogMessage.setText("尚未绑定新浪微博账户");
			primaryButton.setText("绑定");
			DrawableUtil.setBackground(primaryButton, getResources().getDrawable(R.drawable.frame_btn));
			primaryButton.setOnClickListener(new AccountRelativeReloadListener(this));
		}
		accountDialog.setContentView(dialogView);
		Window dialogWindow = accountDialog.getWindow();
		dialogWindow.setGravity(Gravity.CENTER_VERTICAL);
		WindowManager.LayoutParams params = dialogWindow.getAttributes();
		params.width = DensityUtil.dip2px(this, 220);
		accountDialog.onWindowAttributesChanged(params);
		accountDialog.show();
	}

	/**
	 * Only wires views and creates the dialog; bindings are loaded in onResume, so they reload
	 * each time the screen returns to the front.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.account_relative);

		phoneLayout = (RelativeLayout) findViewById(R.id.relative_for_phone);
		phoneLayout.setOnClickListener(this);
		qqLayout = (RelativeLayout) findViewById(R.id.relative_for_qq);
		qqLayout.setOnClickListener(this);
		weiboLayout = (RelativeLayout) findViewById(R.id.relative_for_weibo);
		weiboLayout.setOnClickListener(this);
		phoneStatus = (TextView) findViewById(R.id.relative_phone_status);
		qqStatus = (TextView) findViewById(R.id.relative_qq_status);
		weiboStatus = (TextView) findViewById(R.id.relative_weibo_status);
		titleView = (TextView) findViewById(R.id.title_bar_center_text);
		titleView.setText("账号关联");
		closeButton = (ImageView) findViewById(R.id.title_bar_close_image);
		closeButton.setOnClickListener(this);
		// One dialog instance serves all three rows, and each show replaces its content view.
		accountDialog = new Dialog(this, R.style.ios_popUp_dialog);
	}

	/**
	 * Requests the session user's bindings; AccountRelativeLoadTask receives this activity to
	 * deliver the result.
	 */
	final void loadRelatives() {
		List<NameValuePair> param = new ArrayList<NameValuePair>();
		param.add(new BasicNameValuePair("userId", new UserSession(this).getUserId()));
		new AccountRelativeLoadTask(this, this, "/userinfo/finduserrelative", param).execute();
	}

	/**
	 * Re-enables the rows disabled in onResume and sets each status label from userInfo.
	 */
	final void refreshBindings() {
		qqLayout.setEnabled(true);
		weiboLayout.setEnabled(true);
		phoneLayout.setEnabled(true);

		// 手机，未绑定时显示提示
		if (null != userInfo.phone && !userInfo.phone.isEmpty()) {
			phoneStatus.setVisibility(View.GONE);
		} else {
			phoneStatus.setVisibility(View.VISIBLE);
		}
		// 第三方账号，未绑定或未登录时显示提示
		qqStatus.setText("(未绑定)");
		weiboStatus.setText("(未绑定)");
		if (null != userInfo.licenses && !userInfo.licenses.isEmpty()) {
			if (userInfo.licenses.contains("QQ")) {
				// ShareSDK is initialized before a platform object is created and its session
				// checked.
				ShareSDK.initSDK(this);
				QQ qq = new QQ(this);
				if (!qq.isValid()) {
					qqStatus.setVisibility(View.VISIBLE);
					qqStatus.setText("(未登录)");
				} else {
					qqStatus.setVisibility(View.GONE);
				}
			} else {
				qqStatus.setVisibility(View.VISIBLE);
			}
			if (userInfo.licenses.contains("SinaWeibo")) {
				ShareSDK.initSDK(this);
				SinaWeibo weibo = new SinaWeibo(this);
				if (!weibo.isValid()) {
					weiboStatus.setVisibility(View.VISIBLE);
					weiboStatus.setText("(未登录)");
				} else {
					weiboStatus.setVisibility(View.GONE);
				}
			} else {
				weiboStatus.setVisibility(View.VISIBLE);
			}
		} else {
			qqStatus.setVisibility(View.VISIBLE);
			weiboStatus.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Shows a loading dialog, then re-authorizes unless authMode is 2 and QQ already holds a valid
	 * session. With authMode 1 and a valid session, the account is removed and a license is
	 * fetched again. With authMode 2 and a valid session, it only toasts and closes the dialog.
	 */
	final void loginQq() {

		loadingDialog = LoadingDialogFactory.create(this);

		// The factory result is null-checked here and at every later dismissal.
		if (null != loadingDialog) {
			loadingDialog.show();
		}

		ShareSDK.initSDK(AccountRelativeActivity.this);
		Platform platform = new QQ(this);
		if (!platform.isValid() || 2 != authMode) {
			if (platform.isValid()) {
				platform.removeAccount();
			}
			fetchLicense(platform);
		} else {
			ToastUtil.showToast(AccountRelativeActivity.this, "已登录");
			if (null != loadingDialog && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
		}
	}

	/**
	 * Same flow as loginQq, applied to SinaWeibo.
	 */
	final void loginWeibo() {

		loadingDialog = LoadingDialogFactory.create(this);

		if (null != loadingDialog) {
			loadingDialog.show();
		}

		ShareSDK.initSDK(AccountRelativeActivity.this);
		Platform platform = new SinaWeibo(this);
		if (!platform.isValid() || 2 != authMode) {
			if (platform.isValid()) {
				platform.removeAccount();
			}
			fetchLicense(platform);
		} else {
			ToastUtil.showToast(AccountRelativeActivity.this, "已登录");
			if (null != loadingDialog && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
		}
	}

	/**
	 * Always closes the loading dialog; the cancel toast appears only for action code 8, the same
	 * code onComplete acts on.
	 */
	@Override
	public void onCancel(Platform arg0, int arg1) {
		if (null != loadingDialog && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		if (8 == arg1) {
			ToastUtil.showToast(AccountRelativeActivity.this, "授权操作已取消");
		}
	}

	/**
	 * Dispatches by view id: each row opens its dialog, and the title bar close image finishes the
	 * screen.
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (qqLayout.getId() == id) {
			showQqDialog();
		} else if (weiboLayout.getId() == id) {
			showWeiboDialog();
		} else if (phoneLayout.getId() == id) {
			showPhoneDialog();
		} else if (closeButton.getId() == id) {
			this.finish();
		}
	}

	/**
	 * Only action 8 is handled. authMode 1 binds using the platform's stored user id and leaves
	 * the loading dialog open. authMode 2 closes the dialog, then logs in. Any other mode does
	 * nothing.
	 */
	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> arg2) {
		if (8 == action) {
			if (1 == authMode) {
				bindThirdParty(platform, platform.getDb().getUserId());
			} else if (2 == authMode) {
				if (null != loadingDialog && loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}
				loginThirdParty(platform, platform.getDb().getUserId());
			}
		}
	}

	/**
	 * Closes the loading dialog and prints the stack trace; the user sees no message.
	 */
	@Override
	public void onError(Platform arg0, int arg1, Throwable arg2) {
		if (null != loadingDialog && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		arg2.printStackTrace();
	}

	/**
	 * Rows are disabled before the request, so a tap cannot open a dialog while userInfo is
	 * reloading; refreshBindings enables them again.
	 */
	@Override
	public void onResume() {
		super.onResume();
		qqLayout.setEnabled(false);
		weiboLayout.setEnabled(false);
		phoneLayout.setEnabled(false);
		loadRelatives();
	}
}
