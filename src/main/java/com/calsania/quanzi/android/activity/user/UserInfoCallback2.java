/*
 * Runs the user-info request that follows a login in LoginActivity. On success it stores the
 * parsed UserInfoVO in activity.userInfo and then finishes the login with handleLoginResult.
 * Otherwise it shows the server's message.
 */
package com.calsania.quanzi.android.activity.user;

import android.content.Context;

import com.google.gson.Gson;
import com.calsania.quanzi.android.entity.vo.UserInfoVO;
import com.calsania.quanzi.android.http.ApiResult;
import com.calsania.quanzi.android.http.ApiTask;
import com.calsania.quanzi.android.util.ToastUtil;

import java.lang.reflect.Type;
import java.util.List;

class UserInfoCallback2 extends ApiTask {
	final LoginActivity activity;
	/**
	 * The earlier login result, carried along so that handleLoginResult gets it once the user info
	 * arrives.
	 */
	private final ApiResult result;

	UserInfoCallback2(LoginActivity activity, Context context, String text,List apis,
					  ApiResult result) {
		super(context,text,apis);
		this.activity = activity;
		this.result = result;
	}

	@Override
	protected void onFailure(String text) {
		super.onFailure(text);
	}

	@Override
	protected void onSuccess(String response, ApiResult<Object> result) {
		if(result.state){
			Type type = new UserInfoTypeToken2(this).getType();
			ApiResult<UserInfoVO> userInfoApiResult = new Gson().fromJson(response, type);
			activity.userInfo = userInfoApiResult.message;
			// this.result is the stored login result, not the user-info response of the same name
			// passed to this method.
			activity.handleLoginResult(this.result);
		}else{
			ToastUtil.showMessage(activity,result.message.toString());
		}
	}
}
