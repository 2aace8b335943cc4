package com.calsania.quanzi.android.fragment;

import com.google.gson.reflect.TypeToken;
import com.calsania.quanzi.android.entity.vo.GarreZaVO;
import com.calsania.quanzi.android.http.ApiResult;

import java.util.List;

/**
 * Carries the full generic type ApiResult<List<GarreZaVO>> so Gson can rebuild the list elements.
 */
class CommunityAlbumLoadMoreType extends TypeToken<ApiResult<List<GarreZaVO>>> {
	final CommunityAlbumLoadMoreTask loadMoreTask;

	CommunityAlbumLoadMoreType(CommunityAlbumLoadMoreTask loadMoreTask) {
		this.loadMoreTask = loadMoreTask;
	}
}
