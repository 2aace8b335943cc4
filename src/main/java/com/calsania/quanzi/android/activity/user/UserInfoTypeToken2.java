/*
 * Gson type token for ApiResult<UserInfoVO>, used by UserInfoCallback2. The stored callback plays
 * no part in the type.
 */
package com.calsania.quanzi.android.activity.user;

import com.google.gson.reflect.TypeToken;
import com.calsania.quanzi.android.entity.vo.UserInfoVO;
import com.calsania.quanzi.android.http.ApiResult;

class UserInfoTypeToken2 extends TypeToken<ApiResult<UserInfoVO>> {
	final UserInfoCallback2 callback;

	UserInfoTypeToken2(UserInfoCallback2 callback) {
		this.callback = callback;
	}
}
