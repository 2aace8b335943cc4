/*
 * Captures the generic type ApiResult<UserDetailVO> in a TypeToken subclass so that Gson can parse
 * the detail response into typed fields.
 */
package com.calsania.quanzi.android.activity.other;

import com.google.gson.reflect.TypeToken;
import com.calsania.quanzi.android.entity.vo.UserDetailVO;
import com.calsania.quanzi.android.http.ApiResult;

class UserDetailTypeToken extends TypeToken<ApiResult<UserDetailVO>> {

	final UserDetailTask userDetailTask;

	UserDetailTypeToken(UserDetailTask userDetailTask) {
		this.userDetailTask = userDetailTask;
	}
}
