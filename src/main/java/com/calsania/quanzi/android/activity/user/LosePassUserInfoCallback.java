/*
 * Handles the server's user-info reply in the first forgot-password step, and hides the progress
 * dialog on every path. A successful reply is parsed as UserInfoModel into activity.userInfo. The
 * confirmation dialog is then shown with the phone and password given at construction. Otherwise
 * the server's message is shown as a toast.
 */
package com.calsania.quanzi.android.activity.user;

import com.google.gson.Gson;
import com.calsania.quanzi.android.entity.po.UserInfoModel;
import com.calsania.quanzi.android.http.ApiResult;
import com.calsania.quanzi.android.http.BaseCallback;
import com.calsania.quanzi.android.util.ToastUtil;

import java.lang.reflect.Type;

class LosePassUserInfoCallback extends BaseCallback {
	final LosePassPage1Activity activity;
	private final String phone;
	private final String password;

	LosePassUserInfoCallback(LosePassPage1Activity activity, String phone, String password) {
		this.activity = activity;
		this.phone = phone;
		this.password = password;
	}

	@Override
	protected void onFailure(String text) {
		if (activity.progressDialog != null && activity.progressDialog.isShowing())
			activity.progressDialog.dismiss();
		ToastUtil.showToast(activity.context, text);
	}

	@Override
	protected void onSuccess(String responseJson,ApiResult<Object> result) {
		if(activity.progressDialog != null && activity.progressDialog.isShowing()){
			activity.progressDialog.dismiss();
		}
		if(result.state){
			Type type = new LosePassUserInfoTypeToken(this).getType();
			ApiResult<UserInfoModel> userInfoApiResult = new Gson().fromJson(responseJson, type);
			// userInfo is set before showConfirmDialog, so the dialog and any step it starts can
			// read it.
			activity.userInfo = userInfoApiResult.message;
			activity.showConfirmDialog(phone,password);
		}else{
			ToastUtil.showToast(activity.context,result.message.toString());
		}
	}
}
