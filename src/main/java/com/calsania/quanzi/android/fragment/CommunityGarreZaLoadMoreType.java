/*
 * Gson type token for ApiResult<List<GarreZaVO>>; subclassing TypeToken keeps the generic list
 * type at run time so CommunityGarreZaLoadMoreTask gets typed items.
 */
package com.calsania.quanzi.android.fragment;

import com.google.gson.reflect.TypeToken;
import com.calsania.quanzi.android.entity.vo.GarreZaVO;
import com.calsania.quanzi.android.http.ApiResult;

import java.util.List;

class CommunityGarreZaLoadMoreType extends TypeToken<ApiResult<List<GarreZaVO>>> {
	final CommunityGarreZaLoadMoreTask loadMoreTask;

	CommunityGarreZaLoadMoreType(CommunityGarreZaLoadMoreTask loadMoreTask) {
		this.loadMoreTask = loadMoreTask;
	}
}
