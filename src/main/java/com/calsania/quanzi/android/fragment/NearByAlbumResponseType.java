/*
 * Gson type token for ApiResult<List<GarreZaVO>>, used by the initial nearby album load task.
 */
package com.calsania.quanzi.android.fragment;

import com.google.gson.reflect.TypeToken;
import com.calsania.quanzi.android.entity.vo.GarreZaVO;
import com.calsania.quanzi.android.http.ApiResult;

import java.util.List;

class NearByAlbumResponseType extends TypeToken<ApiResult<List<GarreZaVO>>> {
	final NearByAlbumLoadTask task;

	NearByAlbumResponseType(NearByAlbumLoadTask t) {
		task = t;
	}
}
