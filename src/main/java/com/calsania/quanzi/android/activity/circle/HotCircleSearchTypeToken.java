/*
 * Gson TypeToken that captures ApiResult<List<CircleVO>> so HotCircleSearchTask can parse a typed
 * list; the parent reference is only stored.
 */
package com.calsania.quanzi.android.activity.circle;

import com.google.gson.reflect.TypeToken;
import com.calsania.quanzi.android.entity.vo.CircleVO;
import com.calsania.quanzi.android.http.ApiResult;

import java.util.List;

class HotCircleSearchTypeToken extends
		TypeToken<ApiResult<List<CircleVO>>>
{
	final HotCircleSearchTask parent;
	HotCircleSearchTypeToken(final HotCircleSearchTask parent)
	{
		this.parent = parent;
	}
}
