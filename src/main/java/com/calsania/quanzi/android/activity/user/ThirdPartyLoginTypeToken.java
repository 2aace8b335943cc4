/*
 * Gson type token for ApiResult<UserDetailVO>, used by ThirdPartyLoginCallback2. The stored
 * callback does not affect the type.
 */
package com.calsania.quanzi.android.activity.user;

import com.google.gson.reflect.TypeToken;
import com.calsania.quanzi.android.entity.vo.UserDetailVO;
import com.calsania.quanzi.android.http.ApiResult;

class ThirdPartyLoginTypeToken extends TypeToken<ApiResult<UserDetailVO>> {
	final ThirdPartyLoginCallback2 callback;

	ThirdPartyLoginTypeToken(ThirdPartyLoginCallback2 callback) {
		this.callback = callback;
	}
}
