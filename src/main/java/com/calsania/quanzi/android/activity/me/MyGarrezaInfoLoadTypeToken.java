/*
 * Gson type token capturing ApiResult<GarreZaDetailVO> for MyGarrezaInfoLoadTask so the generic
 * message type survives parsing; owner is only stored.
 */
package com.calsania.quanzi.android.activity.me;

import com.google.gson.reflect.TypeToken;
import com.calsania.quanzi.android.entity.vo.GarreZaDetailVO;
import com.calsania.quanzi.android.http.ApiResult;

/**
 * @name ：MyGarrezaInfoActivity
 * @Description : 我的诉说详情
 */

class MyGarrezaInfoLoadTypeToken extends
		TypeToken<ApiResult<GarreZaDetailVO>> {

	final MyGarrezaInfoLoadTask owner;

	MyGarrezaInfoLoadTypeToken(MyGarrezaInfoLoadTask owner) {
		this.owner = owner;
	}
}
