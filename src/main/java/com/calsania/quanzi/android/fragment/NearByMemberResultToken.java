/*
 * Gives Gson the full generic type of a result whose message is a list of UserDetailVO, for the
 * nearby-member task.
 */
package com.calsania.quanzi.android.fragment;

import com.google.gson.reflect.TypeToken;
import com.calsania.quanzi.android.entity.vo.UserDetailVO;
import com.calsania.quanzi.android.http.ApiResult;

import java.util.List;

class NearByMemberResultToken extends TypeToken<ApiResult<List<UserDetailVO>>>{
	final NearByMemberLoadTask2 task;

	NearByMemberResultToken(NearByMemberLoadTask2 task) {
		this.task = task;
	}
}
