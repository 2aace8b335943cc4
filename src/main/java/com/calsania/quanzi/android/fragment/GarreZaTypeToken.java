package com.calsania.quanzi.android.fragment;

import com.google.gson.reflect.TypeToken;
import com.calsania.quanzi.android.entity.vo.GarreZaVO;
import com.calsania.quanzi.android.http.ApiResult;

import java.util.List;

/**
 * Gson type token for a result whose message is a list of GarreZaVO.
 */
class GarreZaTypeToken extends TypeToken<ApiResult<List<GarreZaVO>>>{
	final CirAlbumLoadTask task;

	GarreZaTypeToken(CirAlbumLoadTask task) {
		this.task = task;
	}
}
