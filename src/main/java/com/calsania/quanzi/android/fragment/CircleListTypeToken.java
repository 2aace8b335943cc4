/*
 * Gives Gson the full generic type of a result whose message is a list of CircleVO, so the items
 * parse as CircleVO.
 */
package com.calsania.quanzi.android.fragment;

import com.google.gson.reflect.TypeToken;
import com.calsania.quanzi.android.entity.vo.CircleVO;
import com.calsania.quanzi.android.http.ApiResult;

import java.util.List;

class CircleListTypeToken extends TypeToken<ApiResult<List<CircleVO>>>{
	final PersonCircleLoadTask task;

	CircleListTypeToken(PersonCircleLoadTask task) {
		this.task = task;
	}
}
