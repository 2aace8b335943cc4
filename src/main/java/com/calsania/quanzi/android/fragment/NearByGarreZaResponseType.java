/*
 * Gson type token for ApiResult<List<GarreZaVO>>, used by the initial nearby posts load task.
 */
package com.calsania.quanzi.android.fragment;

import com.google.gson.reflect.TypeToken;
import com.calsania.quanzi.android.entity.vo.GarreZaVO;
import com.calsania.quanzi.android.http.ApiResult;

import java.util.List;

class NearByGarreZaResponseType extends
		TypeToken<ApiResult<List<GarreZaVO>>> {
	final NearByGarreZaLoadTask task;

	NearByGarreZaResponseType(NearByGarreZaLoadTask t) {
		task = t;
	}
}
