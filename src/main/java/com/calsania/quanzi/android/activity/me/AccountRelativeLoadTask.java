/*
 * Request task for the account-binding screen that loads a UserInfoVO. A successful reply is
 * parsed again into a typed result, stored as the activity's userInfo and then followed by
 * refreshBindings, in that order so the redraw reads the new data. A failed request finishes the
 * activity.
 */
package com.calsania.quanzi.android.activity.me;

import android.content.Context;

import com.google.gson.Gson;
import com.calsania.quanzi.android.entity.vo.UserInfoVO;
import com.calsania.quanzi.android.http.ApiResult;
import com.calsania.quanzi.android.http.ApiTask;
import com.calsania.quanzi.android.util.ToastUtil;

import java.util.List;

/**
 * @name ：AccountRelativeActivity
 * @Description : 账号绑定页面
 */

class AccountRelativeLoadTask extends ApiTask {

	private final AccountRelativeActivity activity;

	AccountRelativeLoadTask(AccountRelativeActivity activity, Context context,
			String url, List params) {
		super(context, url, params);
		this.activity = activity;
	}

	@Override
	protected void onFailure(String json) {
		super.onFailure(json);
		activity.finish();
	}

	@Override
	protected void onSuccess(String json, ApiResult<Object> result) {
		if (result.state) {
			Gson gson = new Gson();
			ApiResult<UserInfoVO> apiResult = gson.fromJson(json,
					new UserInfoTypeToken(this).getType());
			activity.userInfo = apiResult.message;
			activity.refreshBindings();
		} else {
			// A refused reply only shows a toast and leaves the screen open.
			ToastUtil.show(activity, result.message.toString());
		}
	}
}
