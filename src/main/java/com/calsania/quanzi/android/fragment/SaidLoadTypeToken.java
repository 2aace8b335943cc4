package com.calsania.quanzi.android.fragment;

import com.google.gson.reflect.TypeToken;
import com.calsania.quanzi.android.http.ApiResult;
import com.calsania.quanzi.android.entity.vo.GarreZaVO;

import java.util.List;

/**
 * Carries the generic type ApiResult<List<GarreZaVO>> for Gson at runtime.
 */
class SaidLoadTypeToken extends TypeToken<ApiResult<List<GarreZaVO>>>{
	final SaidLoadCallback callback;
	SaidLoadTypeToken(SaidLoadCallback callback) {
		this.callback = callback;
	}
}
