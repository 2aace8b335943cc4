package com.calsania.quanzi.android.activity.garreza;

import com.google.gson.reflect.TypeToken;
import com.calsania.quanzi.android.entity.vo.GarreZaVO;
import com.calsania.quanzi.android.http.ApiResult;

import java.util.List;

/**
 * Anonymous-style subclass so Gson can read the full generic type ApiResult<List<GarreZaVO>>,
 * which erasure would lose from a plain class literal.
 */
class GarreZaListTypeToken2 extends TypeToken<ApiResult<List<GarreZaVO>>> {
	final GarreZaByCircleLoadTask	owner;
	GarreZaListTypeToken2(GarreZaByCircleLoadTask owner) {
		this.owner = owner;
	}
	
}
