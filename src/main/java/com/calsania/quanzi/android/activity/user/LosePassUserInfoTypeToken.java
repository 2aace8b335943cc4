/*
 * Gson type token for ApiResult<UserInfoModel>, used by LosePassUserInfoCallback. The stored
 * callback plays no part in the type.
 */
package com.calsania.quanzi.android.activity.user;

import com.google.gson.reflect.TypeToken;
import com.calsania.quanzi.android.entity.po.UserInfoModel;
import com.calsania.quanzi.android.http.ApiResult;

class LosePassUserInfoTypeToken extends TypeToken<ApiResult<UserInfoModel>> {
	final LosePassUserInfoCallback callback;

	LosePassUserInfoTypeToken(LosePassUserInfoCallback callback) {
		this.callback = callback;
	}
}
