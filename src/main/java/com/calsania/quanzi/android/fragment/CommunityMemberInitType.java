/*
 * Gson type token for ApiResult<List<UserDetailVO>>; as a TypeToken subclass it keeps the element
 * type at run time for CommunityMemberInitTask.
 */
package com.calsania.quanzi.android.fragment;

import com.google.gson.reflect.TypeToken;
import com.calsania.quanzi.android.entity.vo.UserDetailVO;
import com.calsania.quanzi.android.http.ApiResult;

import java.util.List;

class CommunityMemberInitType extends TypeToken<ApiResult<List<UserDetailVO>>> {
	final CommunityMemberInitTask initTask;

	CommunityMemberInitType(CommunityMemberInitTask initTask) {
		this.initTask = initTask;
	}
}
