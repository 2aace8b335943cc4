/*
 * Handles the server's reply to a third-party login from LoginActivity. A successful reply is
 * parsed as UserDetailVO into the static LoginActivity.loginResult. If the account already has a
 * phone number, the user's related data is loaded at once. Otherwise a prompt is shown whose
 * confirm button loads it the same way. Every failure path hides the progress dialog, shows a
 * toast and calls removeAccount on the platform.
 */
package com.calsania.quanzi.android.activity.user;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;

import com.google.gson.Gson;
import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.dialog.AlertDialogBuilder;
import com.calsania.quanzi.android.http.ApiResult;
import com.calsania.quanzi.android.http.BaseCallback;
import com.calsania.quanzi.android.util.ToastUtil;

import java.lang.reflect.Type;

class ThirdPartyLoginCallback2 extends BaseCallback {
	final LoginActivity activity;
	private final Platform platform;

	ThirdPartyLoginCallback2(LoginActivity activity, Platform platform) {
		this.activity = activity;
		this.platform = platform;
	}

	@Override
	protected void onFailure(String text) {
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
		// The platform account is removed, so a failed login does not keep this third-party
		// authorization.
		platform.removeAccount();
		ToastUtil.showToast(activity.context, text);
	}

	@Override
	protected void onSuccess(String responseJson, ApiResult<Object> result) {
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
		if(result.state){
			Type type = new ThirdPartyLoginTypeToken(this).getType();
			// The result goes into a static field of LoginActivity, so it is shared across
			// instances and replaced by each later successful third-party login.
			LoginActivity.loginResult = new Gson().fromJson(responseJson, type);
			// For example, a phone of null or "" shows the binding prompt, while any non-empty
			// phone loads the data at once and returns.
			if (!TextUtils.isEmpty(LoginActivity.loginResult.message.phone)) {
				activity.loadUserRelative(LoginActivity.loginResult.message.id, LoginActivity.loginResult);
				return;
			}
			// a third-party account has to be bound to a phone number first
			AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(activity);
			dialogBuilder.setTitle("使用第三方登录必须绑定手机号", 16f);
			dialogBuilder.setConfirmText("绑定");
			dialogBuilder.setConfirmTextColor(Color.parseColor("#8991e6"));
			dialogBuilder.setCancelText("取消");
			((TextView) dialogBuilder.getDialog().findViewById(R.id.cancel)).setTextColor(Color.parseColor("#000000"));
			dialogBuilder.setCancelListener(new ThirdPartyBindCancelListener(this, dialogBuilder));
			dialogBuilder.setConfirmListener(new ThirdPartyBindConfirmListener(this, LoginActivity.loginResult, dialogBuilder));
			dialogBuilder.show();
		}else{
			// A failed reply also removes the platform account, after the toast.
			if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
				activity.progressDialog.dismiss();
			}
			ToastUtil.showToast(activity.context,result.message.toString());
			platform.removeAccount();
		}
	}
}
