package com.calsania.quanzi.android.fragment;

import com.google.gson.reflect.TypeToken;
import com.calsania.quanzi.android.entity.vo.GarreZaTagVO;
import com.calsania.quanzi.android.http.ApiResult;

import java.util.List;

/**
 * Type token so Gson parses the tag response into a list of GarreZaTagVO.
 */
class CommunityGarreZaTagType extends TypeToken<ApiResult<List<GarreZaTagVO>>> {
	final CommunityGarreZaTagLoadTask loadTagTask;

	CommunityGarreZaTagType(CommunityGarreZaTagLoadTask loadTagTask) {
		this.loadTagTask = loadTagTask;
	}
}
