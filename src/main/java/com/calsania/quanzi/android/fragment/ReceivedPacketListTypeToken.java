/*
 * Gives Gson the generic type ApiResult of a RedPacketDetailVO list, used when the first page of
 * received packets is parsed.
 */
package com.calsania.quanzi.android.fragment;

import com.google.gson.reflect.TypeToken;
import com.calsania.quanzi.android.entity.vo.RedPacketDetailVO;
import com.calsania.quanzi.android.http.ApiResult;

import java.util.List;

class ReceivedPacketListTypeToken extends
		TypeToken<ApiResult<List<RedPacketDetailVO>>> {

	final ReceivedPacketsRefreshCallback	callback;

	ReceivedPacketListTypeToken(ReceivedPacketsRefreshCallback callback) {
		super();
		this.callback = callback;
	}

}
