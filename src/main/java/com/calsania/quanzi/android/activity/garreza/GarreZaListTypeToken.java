/*
 * Subclass of Gson's TypeToken that captures ApiResult<List<GarreZaVO>>, so
 * NearByRefreshLoadCallback can parse its reply into a typed list of posts.
 */
package com.calsania.quanzi.android.activity.garreza;

import com.google.gson.reflect.TypeToken;
import com.calsania.quanzi.android.entity.vo.GarreZaVO;
import com.calsania.quanzi.android.http.ApiResult;

import java.util.List;

class GarreZaListTypeToken extends
		TypeToken<ApiResult<List<GarreZaVO>>> {

	final NearByRefreshLoadCallback owner;
	
	GarreZaListTypeToken(NearByRefreshLoadCallback owner){
		this.owner = owner;
	}
	
}
