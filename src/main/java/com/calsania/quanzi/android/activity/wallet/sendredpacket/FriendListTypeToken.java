/*
 * Gson TypeToken subclass that captures ApiResult<List<UserDetailVO>> so a friend list response
 * parses into typed users; it keeps the callback that creates it.
 */
package com.calsania.quanzi.android.activity.wallet.sendredpacket;

import com.google.gson.reflect.TypeToken;
import com.calsania.quanzi.android.entity.vo.UserDetailVO;
import com.calsania.quanzi.android.http.ApiResult;

import java.util.List;

class FriendListTypeToken extends
        TypeToken<ApiResult<List<UserDetailVO>>> {
    final SentPacketListCallback callback;

    FriendListTypeToken(SentPacketListCallback callback) {
        super();
        this.callback = callback;
    }
}
