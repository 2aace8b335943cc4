/*
 * Gson type token for ApiResult<List<UserDetailVO>>, used by the focus load task so the elements
 * parse as UserDetailVO.
 */
package com.calsania.quanzi.android.fragment;

import com.google.gson.reflect.TypeToken;
import com.calsania.quanzi.android.entity.vo.UserDetailVO;
import com.calsania.quanzi.android.http.ApiResult;

import java.util.List;

class MyFocusResponseType extends TypeToken<ApiResult<List<UserDetailVO>>> {
	final MyFocusLoadTask task;

	MyFocusResponseType(MyFocusLoadTask t) {
		task = t;
	}
}
