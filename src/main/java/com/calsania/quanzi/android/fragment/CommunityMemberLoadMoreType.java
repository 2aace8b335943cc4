/*
 * Gson type token for ApiResult<List<UserDetailVO>>; subclassing TypeToken keeps the generic list
 * type at run time so CommunityMemberLoadMoreTask gets typed items.
 */
package com.calsania.quanzi.android.fragment;

import com.google.gson.reflect.TypeToken;
import com.calsania.quanzi.android.entity.vo.UserDetailVO;
import com.calsania.quanzi.android.http.ApiResult;

import java.util.List;

class CommunityMemberLoadMoreType extends TypeToken<ApiResult<List<UserDetailVO>>> {
	final CommunityMemberLoadMoreTask loadMoreTask;

	CommunityMemberLoadMoreType(CommunityMemberLoadMoreTask loadMoreTask) {
		this.loadMoreTask = loadMoreTask;
	}
}
