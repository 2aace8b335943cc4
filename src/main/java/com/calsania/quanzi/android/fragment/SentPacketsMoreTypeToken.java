/*
 * Gives Gson the generic type ApiResult of a RedPacketVO list for appending a further page of sent
 * packets.
 */
package com.calsania.quanzi.android.fragment;

import com.google.gson.reflect.TypeToken;
import com.calsania.quanzi.android.entity.vo.RedPacketVO;
import com.calsania.quanzi.android.http.ApiResult;

import java.util.List;

class SentPacketsMoreTypeToken extends TypeToken<ApiResult<List<RedPacketVO>>> {

	final SentPacketsMoreCallback	callback;

	SentPacketsMoreTypeToken(SentPacketsMoreCallback callback) {
		super();
		this.callback = callback;
	}

}
