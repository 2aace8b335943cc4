/*
 * Subclassing TypeToken with fixed type arguments records them in the generic superclass, where
 * getType reads them back; the callback reference is only kept.
 */
package com.calsania.quanzi.android.fragment;

import com.google.gson.reflect.TypeToken;
import com.calsania.quanzi.android.http.ApiResult;
import com.calsania.quanzi.android.entity.vo.GarreZaVO;

import java.util.List;

/**
 * Carries the generic type ApiResult<List<GarreZaVO>> for Gson at runtime.
 */
class SaidRefreshTypeToken extends TypeToken<ApiResult<List<GarreZaVO>>>{
	final SaidRefreshCallback callback;
	SaidRefreshTypeToken(SaidRefreshCallback callback) {
		this.callback = callback;
	}
}
