/*
 * Gson type token for ApiResult<UserDetailVO>, used by LoginCallback. getType() comes from the
 * generic superclass, not from the stored callback.
 */
package com.calsania.quanzi.android.activity.user;

import com.google.gson.reflect.TypeToken;
import com.calsania.quanzi.android.entity.vo.UserDetailVO;
import com.calsania.quanzi.android.http.ApiResult;

class LoginUserDetailTypeToken extends TypeToken<ApiResult<UserDetailVO>> {
	final LoginCallback callback;

	LoginUserDetailTypeToken(LoginCallback callback) {
		this.callback = callback;
	}
}
