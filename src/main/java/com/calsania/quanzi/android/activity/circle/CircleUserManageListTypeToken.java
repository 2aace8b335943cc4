/*
 * Gson type token for an ApiResult holding a list of UserDetailVO, which the member management
 * callback uses to parse a successful reply.
 */
package com.calsania.quanzi.android.activity.circle;

import com.google.gson.reflect.TypeToken;
import com.calsania.quanzi.android.entity.vo.UserDetailVO;
import com.calsania.quanzi.android.http.ApiResult;

import java.util.List;

class CircleUserManageListTypeToken extends TypeToken<ApiResult<List<UserDetailVO>>>{

	final CircleUserManageCallback owner;
	
	CircleUserManageListTypeToken(CircleUserManageCallback owner) {
		super();
		this.owner = owner;
	}
}
