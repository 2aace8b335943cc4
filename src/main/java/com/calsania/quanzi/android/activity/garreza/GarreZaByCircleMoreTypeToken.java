/*
 * Named TypeToken subclass used by GarreZaByCircleMoreTask; Gson reads the type argument from this
 * class's generic superclass.
 */
package com.calsania.quanzi.android.activity.garreza;

import com.google.gson.reflect.TypeToken;
import com.calsania.quanzi.android.entity.vo.GarreZaVO;
import com.calsania.quanzi.android.http.ApiResult;

import java.util.List;

/**
 * Carries the generic type ApiResult<List<GarreZaVO>> for Gson, which a class literal cannot
 * express.
 */
class GarreZaByCircleMoreTypeToken extends TypeToken<ApiResult<List<GarreZaVO>>> {
	final GarreZaByCircleMoreTask	owner;
	GarreZaByCircleMoreTypeToken(GarreZaByCircleMoreTask owner) {
		// owner is the task that created the token.
		this.owner = owner;
	}
	
}
