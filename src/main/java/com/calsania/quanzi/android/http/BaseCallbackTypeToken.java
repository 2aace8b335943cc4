package com.calsania.quanzi.android.http;

import com.google.gson.reflect.TypeToken;

/**
 * Supplies the ApiResult<Object> type through getType() for BaseCallback's Gson parsing of
 * replies.
 */
class BaseCallbackTypeToken extends TypeToken<ApiResult<Object>> {
	final BaseCallback callback;

	BaseCallbackTypeToken(BaseCallback callback) {
		this.callback = callback;
	}
}
