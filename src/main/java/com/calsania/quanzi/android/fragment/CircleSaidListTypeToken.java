/*
 * Carries the generic type ApiResult of a GarreZaVO list so Gson can parse the album response into
 * typed entries.
 */
package com.calsania.quanzi.android.fragment;

import com.google.gson.reflect.TypeToken;
import com.calsania.quanzi.android.entity.vo.GarreZaVO;
import com.calsania.quanzi.android.http.ApiResult;

import java.util.List;

class CircleSaidListTypeToken extends
		TypeToken<ApiResult<List<GarreZaVO>>> {

	final CircleAlbumLoadCallback	callback;

	CircleSaidListTypeToken(CircleAlbumLoadCallback callback) {
		super();
		this.callback = callback;
	}

}
