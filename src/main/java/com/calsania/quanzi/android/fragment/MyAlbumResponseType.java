/*
 * Gson type token for ApiResult<List<GarreZaVO>>, so the own-album load task keeps the element
 * type when it parses.
 */
package com.calsania.quanzi.android.fragment;

import com.google.gson.reflect.TypeToken;
import com.calsania.quanzi.android.entity.vo.GarreZaVO;
import com.calsania.quanzi.android.http.ApiResult;

import java.util.List;

class MyAlbumResponseType extends TypeToken<ApiResult<List<GarreZaVO>>> {
	final MyAlbumLoadTask task;

	MyAlbumResponseType(MyAlbumLoadTask t) {
		task = t;
	}
}
