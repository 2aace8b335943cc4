/*
 * Gson type token for ApiResult<UserDetailVO>, used by RegisterPage3RegisterCallback. The stored
 * callback does not affect the type getType() returns.
 */
package com.calsania.quanzi.android.activity.user;

import com.google.gson.reflect.TypeToken;
import com.calsania.quanzi.android.entity.vo.UserDetailVO;
import com.calsania.quanzi.android.http.ApiResult;

class RegisterPage3UserDetailTypeToken extends TypeToken<ApiResult<UserDetailVO>> {
	final RegisterPage3RegisterCallback callback;

	RegisterPage3UserDetailTypeToken(RegisterPage3RegisterCallback callback) {
		this.callback = callback;
	}
}
