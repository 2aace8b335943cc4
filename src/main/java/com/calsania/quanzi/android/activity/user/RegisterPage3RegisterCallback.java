/*
 * Handles the server's reply to the registration request on the third registration page. A
 * successful reply is parsed as UserDetailVO, saved to UserSession and used to start the chat
 * login. PersonDataIndexActivity is then opened and the ActivityStack is cleared. Otherwise the
 * server's message is shown as a toast.
 */
package com.calsania.quanzi.android.activity.user;

import android.content.Intent;

import com.google.gson.Gson;
import com.calsania.quanzi.android.activity.PersonDataIndexActivity;
import com.calsania.quanzi.android.entity.vo.UserDetailVO;
import com.calsania.quanzi.android.http.ApiCallback;
import com.calsania.quanzi.android.http.ApiResult;
import com.calsania.quanzi.android.util.ActivityStack;
import com.calsania.quanzi.android.util.ToastUtil;
import com.calsania.quanzi.android.util.UserSession;

import java.lang.reflect.Type;

class RegisterPage3RegisterCallback extends ApiCallback {
	final RegisterPage3Activity activity;

	RegisterPage3RegisterCallback(RegisterPage3Activity activity) {
		this.activity = activity;
	}

	@Override
	protected void onFailure(String text) {
		// The register button is made clickable again on every outcome, failure included, so the
		// user can retry.
		activity.registerButton.setClickable(true);
		ToastUtil.showToast(activity.getApplicationContext(), text);
	}

	@Override
	protected void onSuccess(String responseJson,ApiResult<Object> result) {
		if(result.state){
			Type type = new RegisterPage3UserDetailTypeToken(this).getType();
			ApiResult<UserDetailVO> userDetailApiResult = new Gson().fromJson(responseJson, type);
			UserSession session = new UserSession(activity.context);
			session.saveUserDetail(userDetailApiResult.message);
			LoginActivity.startChatLogin(userDetailApiResult.message.id, activity);
			activity.startActivity(new Intent(activity.context, PersonDataIndexActivity.class));
			// finishAll is called only after PersonDataIndexActivity has been started.
			ActivityStack.getInstance().finishAll();
		}else{
			ToastUtil.showToast(activity.getApplicationContext(), result.message.toString());
		}
		activity.registerButton.setClickable(true);
	}
}
