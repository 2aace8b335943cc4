/*
 * Lets SaidTagLoadCallback's Gson call read the whole response as tags; the fixed type arguments
 * survive erasure in the superclass, and the callback is only kept.
 */
package com.calsania.quanzi.android.fragment;

import com.google.gson.reflect.TypeToken;
import com.calsania.quanzi.android.http.ApiResult;
import com.calsania.quanzi.android.entity.vo.GarreZaTagVO;

import java.util.List;

/**
 * Carries the generic type ApiResult<List<GarreZaTagVO>> for Gson at runtime.
 */
class SaidTagTypeToken extends TypeToken<ApiResult<List<GarreZaTagVO>>>{
	final SaidTagLoadCallback callback;
	SaidTagTypeToken(SaidTagLoadCallback callback) {
		this.callback = callback;
	}
}
