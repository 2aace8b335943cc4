/*
 * Gives Gson the full generic type of a result whose message is a list of UserDetailVO, tied to a
 * NearByMemberLoadTask.
 */
package com.calsania.quanzi.android.fragment;

import com.google.gson.reflect.TypeToken;
import com.calsania.quanzi.android.entity.vo.UserDetailVO;
import com.calsania.quanzi.android.http.ApiResult;

import java.util.List;

class UserDetailTypeToken extends TypeToken<ApiResult<List<UserDetailVO>>> {
	final NearByMemberLoadTask task;

	UserDetailTypeToken(NearByMemberLoadTask task) {
		this.task = task;
	}
}
