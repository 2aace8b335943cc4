/*
 * Gson type token for ApiResult<List<GarreZaVO>>, used by the nearby posts append task to parse a
 * further page into typed entries.
 */
package com.calsania.quanzi.android.fragment;

import com.google.gson.reflect.TypeToken;
import com.calsania.quanzi.android.entity.vo.GarreZaVO;
import com.calsania.quanzi.android.http.ApiResult;

import java.util.List;

class NearByGarreZaAppendResponseType extends
		TypeToken<ApiResult<List<GarreZaVO>>> {
	final NearByGarreZaAppendTask task;

	NearByGarreZaAppendResponseType(NearByGarreZaAppendTask t) {
		task = t;
	}
}
