/*
 * Named TypeToken subclass used by GarreZaByCircleReloadTask; getType returns the type argument
 * Gson reads from this class's generic superclass.
 */
package com.calsania.quanzi.android.activity.garreza;

import com.google.gson.reflect.TypeToken;
import com.calsania.quanzi.android.entity.vo.GarreZaVO;
import com.calsania.quanzi.android.http.ApiResult;

import java.util.List;

/**
 * Holds the generic type ApiResult<List<GarreZaVO>> for Gson deserialization of the page.
 */
class GarreZaByCircleReloadTypeToken extends TypeToken<ApiResult<List<GarreZaVO>>> {
	final GarreZaByCircleReloadTask	owner;
	GarreZaByCircleReloadTypeToken(GarreZaByCircleReloadTask owner) {
		// owner is the task that made the token.
		this.owner = owner;
	}
	
}
