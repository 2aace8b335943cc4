package com.calsania.quanzi.android.activity.garreza;

import com.google.gson.reflect.TypeToken;
import com.calsania.quanzi.android.entity.vo.GarreZaTagVO;
import com.calsania.quanzi.android.http.ApiResult;

import java.util.List;

/**
 * Captures ApiResult of a list of GarreZaTagVO for Gson. The task field is unused.
 */
class GarreZaTagListTypeToken extends
		TypeToken<ApiResult<List<GarreZaTagVO>>> {
	final GarreZaTagLoadTask task;

	GarreZaTagListTypeToken(GarreZaTagLoadTask task) {
		this.task = task;
	}
}
