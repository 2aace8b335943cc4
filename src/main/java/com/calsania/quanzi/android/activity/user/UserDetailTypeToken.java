/*
 * Captures the generic type ApiResult<UserDetailVO> so Gson can deserialize into it; the owner
 * field links the token to its PasswordChangeCallback.
 */
package com.calsania.quanzi.android.activity.user;

import com.google.gson.reflect.TypeToken;
import com.calsania.quanzi.android.entity.vo.UserDetailVO;
import com.calsania.quanzi.android.http.ApiResult;

/**
 * 类型令牌
 */
class UserDetailTypeToken extends TypeToken<ApiResult<UserDetailVO>> {

	final PasswordChangeCallback owner;

	UserDetailTypeToken(PasswordChangeCallback owner) {
		this.owner = owner;
	}
}
