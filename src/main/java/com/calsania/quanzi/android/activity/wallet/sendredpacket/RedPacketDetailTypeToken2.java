/*
 * Gson TypeToken subclass that captures the generic type ApiResult<RedPacketDetailVO>, so parsing
 * yields a typed message instead of an untyped object.
 */
package com.calsania.quanzi.android.activity.wallet.sendredpacket;

import com.google.gson.reflect.TypeToken;
import com.calsania.quanzi.android.entity.vo.RedPacketDetailVO;
import com.calsania.quanzi.android.http.ApiResult;

class RedPacketDetailTypeToken2 extends TypeToken<ApiResult<RedPacketDetailVO>> {

	final RedPacketDetailCallback owner;

	RedPacketDetailTypeToken2(RedPacketDetailCallback owner) {
		this.owner = owner;
	}

}
