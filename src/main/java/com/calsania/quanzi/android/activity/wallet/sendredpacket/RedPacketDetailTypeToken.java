/*
 * Gson TypeToken subclass that captures ApiResult<List<RedPacketDetailVO>>; RedPacketDetailRequest
 * uses it to parse a detail response into typed rows, and it keeps a reference to that request.
 */
package com.calsania.quanzi.android.activity.wallet.sendredpacket;

import com.google.gson.reflect.TypeToken;
import com.calsania.quanzi.android.entity.vo.RedPacketDetailVO;
import com.calsania.quanzi.android.http.ApiResult;

import java.util.List;

class RedPacketDetailTypeToken extends TypeToken<ApiResult<List<RedPacketDetailVO>>> {
    final RedPacketDetailRequest request;

    RedPacketDetailTypeToken(RedPacketDetailRequest request) {
        super();
        this.request = request;
    }
}
