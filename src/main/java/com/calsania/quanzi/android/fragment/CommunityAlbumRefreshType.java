/*
 * Gson type token for ApiResult<List<GarreZaVO>>; subclassing TypeToken keeps the generic list
 * type at run time so CommunityAlbumRefreshTask gets typed items.
 */
package com.calsania.quanzi.android.fragment;

import com.google.gson.reflect.TypeToken;
import com.calsania.quanzi.android.entity.vo.GarreZaVO;
import com.calsania.quanzi.android.http.ApiResult;

import java.util.List;

class CommunityAlbumRefreshType extends TypeToken<ApiResult<List<GarreZaVO>>> {
	final CommunityAlbumRefreshTask refreshTask;

	CommunityAlbumRefreshType(CommunityAlbumRefreshTask refreshTask) {
		this.refreshTask = refreshTask;
	}
}
