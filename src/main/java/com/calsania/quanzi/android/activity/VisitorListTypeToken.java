/*
 * Carries ApiResult<List<UserDetailVO>> as a runtime Type for Gson. A plain class literal cannot
 * express that generic type, so VisitorListTask uses getType() when parsing.
 */
package com.calsania.quanzi.android.activity;

import com.google.gson.reflect.TypeToken;
import com.calsania.quanzi.android.entity.vo.UserDetailVO;
import com.calsania.quanzi.android.http.ApiResult;

import java.util.List;

class VisitorListTypeToken extends TypeToken<ApiResult<List<UserDetailVO>>> {
    final VisitorListTask visitorListTask;

    VisitorListTypeToken(VisitorListTask visitorListTask) {
        this.visitorListTask = visitorListTask;
    }
}
