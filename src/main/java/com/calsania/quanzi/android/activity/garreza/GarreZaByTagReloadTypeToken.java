package com.calsania.quanzi.android.activity.garreza;

import com.google.gson.reflect.TypeToken;
import com.calsania.quanzi.android.entity.vo.GarreZaVO;
import com.calsania.quanzi.android.http.ApiResult;

import java.util.List;

/**
 * Captures ApiResult of a list of GarreZaVO for Gson. The task field is unused.
 */
class GarreZaByTagReloadTypeToken extends TypeToken<ApiResult<List<GarreZaVO>>> {
	final GarreZaByTagReloadTask task;

	GarreZaByTagReloadTypeToken(GarreZaByTagReloadTask task) {
		this.task = task;
	}
}
