/*
 * Subclass of Gson's TypeToken that captures ApiResult<List<GarreZaVO>>, so NearByLoadMoreCallback
 * can parse a page of nearby posts into a typed list.
 */
package com.calsania.quanzi.android.activity.garreza;

import com.google.gson.reflect.TypeToken;
import com.calsania.quanzi.android.entity.vo.GarreZaVO;
import com.calsania.quanzi.android.http.ApiResult;

import java.util.List;

class NearByLoadMoreTypeToken extends
		TypeToken<ApiResult<List<GarreZaVO>>> {
	
	final NearByLoadMoreCallback owner;
	
	NearByLoadMoreTypeToken(NearByLoadMoreCallback owner){
		this.owner = owner;
	}
}
