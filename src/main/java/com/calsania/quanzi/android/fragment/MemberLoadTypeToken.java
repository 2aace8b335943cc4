/*
 * Gives Gson the full type ApiResult<List<UserDetailVO>> at runtime, which a plain class literal
 * loses to erasure; the callback is only stored.
 */
package com.calsania.quanzi.android.fragment;

import com.google.gson.reflect.TypeToken;
import com.calsania.quanzi.android.http.ApiResult;
import com.calsania.quanzi.android.entity.vo.UserDetailVO;

import java.util.List;

class MemberLoadTypeToken extends TypeToken<ApiResult<List<UserDetailVO>>>{
	final MemberLoadCallback callback;
	MemberLoadTypeToken(MemberLoadCallback callback) {
		this.callback = callback;
	}
}
