/*
 * Gson TypeToken that captures the generic type ApiResult<List<CircleVO>> so HotCircleLoadCallback
 * can parse a typed list; the parent reference is only stored.
 */
package com.calsania.quanzi.android.activity.circle;

import com.google.gson.reflect.TypeToken;
import com.calsania.quanzi.android.entity.vo.CircleVO;
import com.calsania.quanzi.android.http.ApiResult;

import java.util.List;

class HotCircleListTypeToken extends
		TypeToken<ApiResult<List<CircleVO>>>
{
	final HotCircleLoadCallback parent;
	HotCircleListTypeToken(final HotCircleLoadCallback parent)
	{
		this.parent = parent;
	}
}
