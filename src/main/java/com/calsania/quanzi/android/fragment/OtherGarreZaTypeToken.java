package com.calsania.quanzi.android.fragment;

import com.google.gson.reflect.TypeToken;
import com.calsania.quanzi.android.entity.vo.GarreZaVO;
import com.calsania.quanzi.android.http.ApiResult;

import java.util.List;

/**
 * Gson type token for a result whose message is a list of GarreZaVO.
 */
class OtherGarreZaTypeToken extends TypeToken<ApiResult<List<GarreZaVO>>>{
	final OtherGarreZaLoadTask task;

	OtherGarreZaTypeToken(OtherGarreZaLoadTask task) {
		this.task = task;
	}
}
