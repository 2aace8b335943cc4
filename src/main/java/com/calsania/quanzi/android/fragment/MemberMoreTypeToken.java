/*
 * Gives Gson the full type ApiResult<List<UserDetailVO>> at runtime for the next-page parse; the
 * callback is only stored.
 */
package com.calsania.quanzi.android.fragment;

import com.google.gson.reflect.TypeToken;
import com.calsania.quanzi.android.http.ApiResult;
import com.calsania.quanzi.android.entity.vo.UserDetailVO;

import java.util.List;

class MemberMoreTypeToken extends TypeToken<ApiResult<List<UserDetailVO>>>{
	final MemberMoreCallback callback;
	MemberMoreTypeToken(MemberMoreCallback callback) {
		this.callback = callback;
	}
}
