package com.calsania.quanzi.android.fragment;

import com.google.gson.reflect.TypeToken;
import com.calsania.quanzi.android.entity.vo.GarreZaVO;
import com.calsania.quanzi.android.http.ApiResult;

import java.util.List;

/**
 * Type token for the said refresh response, a list of GarreZaVO.
 */
class CommunityGarreZaRefreshType extends TypeToken<ApiResult<List<GarreZaVO>>> {
	final CommunityGarreZaRefreshTask refreshTask;

	CommunityGarreZaRefreshType(CommunityGarreZaRefreshTask refreshTask) {
		this.refreshTask = refreshTask;
	}
}
