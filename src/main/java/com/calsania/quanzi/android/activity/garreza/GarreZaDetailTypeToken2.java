package com.calsania.quanzi.android.activity.garreza;

import com.google.gson.reflect.TypeToken;
import com.calsania.quanzi.android.entity.vo.GarreZaDetailVO;
import com.calsania.quanzi.android.http.ApiResult;

/**
 * Carries ApiResult<GarreZaDetailVO> for Gson, which a class literal cannot express.
 */
class GarreZaDetailTypeToken2 extends TypeToken<ApiResult<GarreZaDetailVO>> {
	final GarreZaDetailTask	owner;
	GarreZaDetailTypeToken2(GarreZaDetailTask owner) {
		this.owner = owner;
	}
	
}
