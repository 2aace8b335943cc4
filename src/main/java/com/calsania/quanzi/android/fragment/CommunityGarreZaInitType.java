/*
 * Gson type token for ApiResult<List<GarreZaVO>>; as a TypeToken subclass it keeps the list's
 * element type at run time for CommunityGarreZaInitTask.
 */
package com.calsania.quanzi.android.fragment;

import com.google.gson.reflect.TypeToken;
import com.calsania.quanzi.android.entity.vo.GarreZaVO;
import com.calsania.quanzi.android.http.ApiResult;

import java.util.List;

class CommunityGarreZaInitType extends TypeToken<ApiResult<List<GarreZaVO>>> {
	final CommunityGarreZaInitTask initTask;

	CommunityGarreZaInitType(CommunityGarreZaInitTask initTask) {
		this.initTask = initTask;
	}
}
