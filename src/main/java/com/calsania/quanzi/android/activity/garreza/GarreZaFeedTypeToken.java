/*
 * Subclasses Gson's TypeToken so getType() yields ApiResult<List<GarreZaVO>> with its element type
 * kept, which lets fromJson build GarreZaVO objects.
 */
package com.calsania.quanzi.android.activity.garreza;

import com.google.gson.reflect.TypeToken;
import com.calsania.quanzi.android.entity.vo.GarreZaVO;
import com.calsania.quanzi.android.http.ApiResult;

import java.util.List;

class GarreZaFeedTypeToken extends
		TypeToken<ApiResult<List<GarreZaVO>>> {
	final GarreZaByTagLoadCallback loadTask;

	GarreZaFeedTypeToken(GarreZaByTagLoadCallback loadTask) {
		this.loadTask = loadTask;
	}
}
