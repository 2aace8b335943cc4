/*
 * Gives Gson the generic type ApiResult of a RedPacketDetailVO list for appending a further page
 * of received packets.
 */
package com.calsania.quanzi.android.fragment;

import com.google.gson.reflect.TypeToken;
import com.calsania.quanzi.android.entity.vo.RedPacketDetailVO;
import com.calsania.quanzi.android.http.ApiResult;

import java.util.List;

class ReceivedPacketsMoreTypeToken extends
		TypeToken<ApiResult<List<RedPacketDetailVO>>> {

	final ReceivedPacketsMoreCallback	callback;

	ReceivedPacketsMoreTypeToken(ReceivedPacketsMoreCallback callback) {
		super();
		this.callback = callback;
	}

}
