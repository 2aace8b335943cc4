/*
 * Subclass of Gson's TypeToken that captures ApiResult<List<GarreZaVO>>, used when
 * NearByLoadCallback parses the first load of nearby posts.
 */
package com.calsania.quanzi.android.activity.garreza;

import com.google.gson.reflect.TypeToken;
import com.calsania.quanzi.android.entity.vo.GarreZaVO;
import com.calsania.quanzi.android.http.ApiResult;

import java.util.List;

class NearByLoadTypeToken extends
		TypeToken<ApiResult<List<GarreZaVO>>> {
	
	final NearByLoadCallback owner;
	
	NearByLoadTypeToken(NearByLoadCallback owner){
		this.owner = owner;
	}
}
