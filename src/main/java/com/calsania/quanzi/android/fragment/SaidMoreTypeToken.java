package com.calsania.quanzi.android.fragment;

import com.google.gson.reflect.TypeToken;
import com.calsania.quanzi.android.http.ApiResult;
import com.calsania.quanzi.android.entity.vo.GarreZaVO;

import java.util.List;

/**
 * Carries the generic type ApiResult<List<GarreZaVO>> for Gson at runtime.
 */
class SaidMoreTypeToken extends TypeToken<ApiResult<List<GarreZaVO>>>{
	final SaidMoreCallback callback;
	SaidMoreTypeToken(SaidMoreCallback callback) {
		this.callback = callback;
	}
}
