package com.calsania.quanzi.android.http;

import com.google.gson.reflect.TypeToken;

/**
 * Captures ApiResult<Object> as a generic type whose getType() Gson uses for parsing.
 */
class ApiCallbackTypeToken extends TypeToken<ApiResult<Object>> {
	final ApiCallback callback;

	ApiCallbackTypeToken(ApiCallback callback) {
		this.callback = callback;
	}
}
