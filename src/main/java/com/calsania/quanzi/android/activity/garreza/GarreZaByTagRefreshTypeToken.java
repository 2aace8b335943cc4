package com.calsania.quanzi.android.activity.garreza;

import com.google.gson.reflect.TypeToken;
import com.calsania.quanzi.android.entity.vo.GarreZaVO;
import com.calsania.quanzi.android.http.ApiResult;

import java.util.List;

/**
 * Carries the generic type ApiResult<List<GarreZaVO>> for Gson, which a class literal cannot
 * express.
 */
class GarreZaByTagRefreshTypeToken extends TypeToken<ApiResult<List<GarreZaVO>>> {
	final GarreZaByTagRefreshTask	owner;
	GarreZaByTagRefreshTypeToken(GarreZaByTagRefreshTask owner) {
		this.owner = owner;
	}
	
}
