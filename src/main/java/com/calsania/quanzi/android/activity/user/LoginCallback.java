/*
 * Handles the server's reply to a password login for LoginActivity. A successful reply is parsed
 * again with the full user type and stored in UserSession and UserIdStore. The follow-up login
 * thread is then started and the user moves to PersonDataIndexActivity. On any failure the
 * progress dialog is hidden and the server's text is shown as a toast.
 */
package com.calsania.quanzi.android.activity.user;

import android.content.Intent;

import com.google.gson.Gson;
import com.calsania.quanzi.android.activity.PersonDataIndexActivity;
import com.calsania.quanzi.android.entity.vo.UserDetailVO;
import com.calsania.quanzi.android.http.ApiResult;
import com.calsania.quanzi.android.http.BaseCallback;
import com.calsania.quanzi.android.util.LogUtils;
import com.calsania.quanzi.android.util.ToastUtil;
import com.calsania.quanzi.android.util.UserIdStore;
import com.calsania.quanzi.android.util.UserSession;

import java.lang.reflect.Type;

class LoginCallback extends BaseCallback {
	final LoginActivity activity;

	LoginCallback(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onFailure(String text) {
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
		ToastUtil.showToast(activity.context, text);
	}

	@Override
	protected void onSuccess(String responseJson, ApiResult<Object> result) {
		if(result.state){
			// The generic result carries message only as Object, so the raw JSON is parsed a
			// second time to get a typed UserDetailVO.
			Type type = new LoginUserDetailTypeToken(this).getType();
			ApiResult<UserDetailVO> userDetailApiResult = new Gson().fromJson(responseJson, type);
			UserSession session = new UserSession(activity.context);
			session.saveUserDetail(userDetailApiResult.message);
			// A failure to store the id is only logged, so the login still goes on to the next
			// screen.
			try {
				UserIdStore.save(activity.context, userDetailApiResult.message.id);
			}catch (Exception e){
				LogUtils.info(activity.logTag, "连接异常", e);
			}
			// Runs only after the session has been saved, and it uses the same id that was just
			// stored.
			LoginActivity.startLoginThread(userDetailApiResult.message.id, activity);
			if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
				activity.progressDialog.dismiss();
			}
			activity.startActivity(new Intent(activity.context, PersonDataIndexActivity.class));
			activity.finish();
		}else{
			if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
				activity.progressDialog.dismiss();
			}
			ToastUtil.showToast(activity.getApplicationContext(),result.message.toString());
		}
	}
}
