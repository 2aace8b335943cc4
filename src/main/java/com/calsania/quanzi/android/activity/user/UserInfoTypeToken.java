/*
 * Carries the generic type ApiResult<UserInfoModel> for Gson in UserInfoCallback; the owner field
 * ties the token to that callback.
 */
package com.calsania.quanzi.android.activity.user;

import com.google.gson.reflect.TypeToken;
import com.calsania.quanzi.android.entity.po.UserInfoModel;
import com.calsania.quanzi.android.http.ApiResult;

/**
 * 类型令牌
 */
class UserInfoTypeToken extends TypeToken<ApiResult<UserInfoModel>> {

	final UserInfoCallback owner;

	UserInfoTypeToken(UserInfoCallback owner) {
		this.owner = owner;
	}
}
