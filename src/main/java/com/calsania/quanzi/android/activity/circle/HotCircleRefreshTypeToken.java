/*
 * Gson TypeToken that captures ApiResult<List<CircleVO>> so HotCircleRefreshTask can parse a typed
 * list; the parent reference is only stored.
 */
package com.calsania.quanzi.android.activity.circle;

import com.google.gson.reflect.TypeToken;
import com.calsania.quanzi.android.entity.vo.CircleVO;
import com.calsania.quanzi.android.http.ApiResult;

import java.util.List;

class HotCircleRefreshTypeToken extends
		TypeToken<ApiResult<List<CircleVO>>>
{
	final HotCircleRefreshTask parent;
	HotCircleRefreshTypeToken(final HotCircleRefreshTask parent)
	{
		this.parent = parent;
	}
}
