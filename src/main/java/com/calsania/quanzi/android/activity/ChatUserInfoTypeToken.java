package com.calsania.quanzi.android.activity;

import com.google.gson.reflect.TypeToken;
import com.calsania.quanzi.android.entity.vo.UserDetailVO;
import com.calsania.quanzi.android.http.ApiResult;

/**
 * Gives Gson the full generic type ApiResult<UserDetailVO> through getType(), which
 * ChatUserInfoTask uses when parsing the profile reply.
 */
class ChatUserInfoTypeToken extends TypeToken<ApiResult<UserDetailVO>> {
    final ChatUserInfoTask chatUserInfoTask;

    ChatUserInfoTypeToken(ChatUserInfoTask chatUserInfoTask) {
        this.chatUserInfoTask = chatUserInfoTask;
    }
}
