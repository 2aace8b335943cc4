/*
 * Gives Gson the full generic type ApiResult of a GarreZaVO list, so prepended entries parse as
 * typed objects rather than maps.
 */
package com.calsania.quanzi.android.fragment;

import com.google.gson.reflect.TypeToken;
import com.calsania.quanzi.android.entity.vo.GarreZaVO;
import com.calsania.quanzi.android.http.ApiResult;

import java.util.List;

class CircleSaidPrependTypeToken extends
		TypeToken<ApiResult<List<GarreZaVO>>> {

	final CircleSaidPrependCallback	callback;

	CircleSaidPrependTypeToken(CircleSaidPrependCallback callback) {
		super();
		this.callback = callback;
	}

}
