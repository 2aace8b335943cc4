package com.calsania.quanzi.android.http;

import com.google.gson.reflect.TypeToken;

/**
 * Supplies the ApiResult<Object> type through getType() for ApiTask's Gson parsing.
 */
class ApiTaskTypeToken extends TypeToken<ApiResult<Object>> {
	final ApiTask apiTask;

	ApiTaskTypeToken(ApiTask apiTask) {
		this.apiTask =apiTask;
	}
}
