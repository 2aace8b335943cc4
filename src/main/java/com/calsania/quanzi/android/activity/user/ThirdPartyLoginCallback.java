/*
 * Handles the server reply requested before a third-party login in LoginActivity. On success it
 * re-parses the JSON as a LicenseApplicationModel, passes its sso value to the platform, sets
 * LoginActivity as the action listener and calls showUser(null); the progress dialog stays up for
 * that step. On failure or a false state it closes the progress dialog and toasts the message.
 */
package com.calsania.quanzi.android.activity.user;

import cn.sharesdk.framework.Platform;

import com.google.gson.Gson;
import com.calsania.quanzi.android.entity.po.LicenseApplicationModel;
import com.calsania.quanzi.android.http.ApiResult;
import com.calsania.quanzi.android.http.BaseCallback;
import com.calsania.quanzi.android.util.ToastUtil;

/**
 * 登陆回调
 */
class ThirdPartyLoginCallback extends BaseCallback {

	private final Platform platform;
	final LoginActivity activity;

	ThirdPartyLoginCallback(LoginActivity activity, Platform platform) {
		this.activity = activity;
		this.platform = platform;
	}

	@Override
	protected void onFailure(String errorMsg)  {
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
		ToastUtil.showToast(activity.context, errorMsg);
	}
	
	@Override
	protected void onSuccess(String source, ApiResult<Object> result) {
		if (result.state) {
			Gson gson = new Gson();
			// Parsed again with the typed token because result.message arrives only as an Object.
			result = gson.fromJson(source, new LicenseApplicationTypeToken(this).getType());
			LicenseApplicationModel model = (LicenseApplicationModel) result.message;
			platform.setPlatformActionListener(activity);
			platform.SSOSetting(model.sso);
			platform.showUser(null);
		} else {
			if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
				activity.progressDialog.dismiss();
			}
			ToastUtil.showToast(activity.context, result.message.toString());
		}
	}
}
