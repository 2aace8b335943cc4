/*
 * Gson type token capturing ApiResult<List<GarreZaVO>> for MyGarreZaLoadTask, since erasure hides
 * the list's element type; owner is only stored.
 */
package com.calsania.quanzi.android.activity.me;

import com.google.gson.reflect.TypeToken;
import com.calsania.quanzi.android.entity.vo.GarreZaVO;
import com.calsania.quanzi.android.http.ApiResult;

import java.util.List;

/**
 * @name ：MyGarreZaActivity
 * @Description : 我的圈说页面
 */

class MyGarreZaLoadTypeToken extends TypeToken<ApiResult<List<GarreZaVO>>> {

	final MyGarreZaLoadTask owner;

	MyGarreZaLoadTypeToken(MyGarreZaLoadTask owner) {
		this.owner = owner;
	}
}
