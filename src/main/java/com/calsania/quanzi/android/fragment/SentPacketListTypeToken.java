/*
 * Gives Gson the generic type ApiResult of a RedPacketVO list, used when the first page of sent
 * packets is parsed.
 */
package com.calsania.quanzi.android.fragment;

import com.google.gson.reflect.TypeToken;
import com.calsania.quanzi.android.entity.vo.RedPacketVO;
import com.calsania.quanzi.android.http.ApiResult;

import java.util.List;

class SentPacketListTypeToken extends TypeToken<ApiResult<List<RedPacketVO>>> {

	final SentPacketsRefreshCallback	callback;

	SentPacketListTypeToken(SentPacketsRefreshCallback callback) {
		super();
		this.callback = callback;
	}

}
