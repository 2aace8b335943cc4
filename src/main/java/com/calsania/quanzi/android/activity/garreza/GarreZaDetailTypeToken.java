/*
 * Subclass of Gson's TypeToken that captures ApiResult<GarreZaDetailVO>, so
 * GarreZaDetailLoadCallback can parse a typed reply.
 */
package com.calsania.quanzi.android.activity.garreza;

import com.google.gson.reflect.TypeToken;
import com.calsania.quanzi.android.entity.vo.GarreZaDetailVO;
import com.calsania.quanzi.android.http.ApiResult;

class GarreZaDetailTypeToken extends
		TypeToken<ApiResult<GarreZaDetailVO>> {

	final GarreZaDetailLoadCallback owner;
	
	GarreZaDetailTypeToken(GarreZaDetailLoadCallback owner){
		this.owner = owner;
	}
	
}
