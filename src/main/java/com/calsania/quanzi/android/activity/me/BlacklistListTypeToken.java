/*
 * Gson type token that captures ApiResult<List<UserDetailVO>>, so BlacklistLoadTask can parse the
 * blacklist reply without losing the list's element type.
 */
package com.calsania.quanzi.android.activity.me;

import com.google.gson.reflect.TypeToken;
import com.calsania.quanzi.android.entity.vo.UserDetailVO;
import com.calsania.quanzi.android.http.ApiResult;

import java.util.List;

class BlacklistListTypeToken extends TypeToken<ApiResult<List<UserDetailVO>>> {
    final BlacklistLoadTask task;

    BlacklistListTypeToken(BlacklistLoadTask task) {
        this.task = task;
    }
}
