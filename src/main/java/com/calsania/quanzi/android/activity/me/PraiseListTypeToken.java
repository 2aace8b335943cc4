/*
 * Gives Gson the generic type ApiResult<List<UserDetailVO>>, so PraiseLoadCallback can parse the
 * praise list reply into typed users.
 */
package com.calsania.quanzi.android.activity.me;

import com.google.gson.reflect.TypeToken;
import com.calsania.quanzi.android.entity.vo.UserDetailVO;
import com.calsania.quanzi.android.http.ApiResult;

import java.util.List;

/**
 * 获取赞列表的类型定义。
 */
class PraiseListTypeToken extends TypeToken<ApiResult<List<UserDetailVO>>> {
    final PraiseLoadCallback owner;

    PraiseListTypeToken(PraiseLoadCallback owner) {
        this.owner = owner;
    }
}
