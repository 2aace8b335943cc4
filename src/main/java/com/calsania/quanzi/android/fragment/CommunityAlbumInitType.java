package com.calsania.quanzi.android.fragment;

import com.google.gson.reflect.TypeToken;
import com.calsania.quanzi.android.entity.vo.GarreZaVO;
import com.calsania.quanzi.android.http.ApiResult;

import java.util.List;

/**
 * Type token the initial album load uses to parse a list of GarreZaVO.
 */
class CommunityAlbumInitType extends TypeToken<ApiResult<List<GarreZaVO>>> {
	final CommunityAlbumInitTask initTask;

	CommunityAlbumInitType(CommunityAlbumInitTask initTask) {
		this.initTask = initTask;
	}
}
