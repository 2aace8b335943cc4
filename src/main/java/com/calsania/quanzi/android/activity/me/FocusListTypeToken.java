/*
 * Captures ApiResult<List<UserDetailVO>> as a runtime Type, so Gson builds UserDetailVO elements
 * rather than generic maps.
 */
package com.calsania.quanzi.android.activity.me;

import com.google.gson.reflect.TypeToken;
import com.calsania.quanzi.android.entity.vo.UserDetailVO;
import com.calsania.quanzi.android.http.ApiResult;

import java.util.List;

class FocusListTypeToken extends
        TypeToken<ApiResult<List<UserDetailVO>>> {
    final FocusListLoadTask task;

    FocusListTypeToken(FocusListLoadTask task) {
        super();
        this.task = task;
    }
}
