/*
 * Gives Gson the generic type ApiResult<List<UserDetailVO>>, which erasure would otherwise lose,
 * for parsing the popularity list reply.
 */
package com.calsania.quanzi.android.activity.me;

import com.google.gson.reflect.TypeToken;
import com.calsania.quanzi.android.entity.vo.UserDetailVO;
import com.calsania.quanzi.android.http.ApiResult;

import java.util.List;

/**
 * 用户获取人气列表的泛型类型
 */
class PopularityListTypeToken extends TypeToken<ApiResult<List<UserDetailVO>>> {
    final PopularityLoadCallback owner;

    PopularityListTypeToken(PopularityLoadCallback owner) {
        this.owner = owner;
    }
}
