/*
 * Captures the full generic type ApiResult<List<CircleCategoryVO>> in a TypeToken subclass, so
 * Gson can rebuild the typed category list that type erasure would otherwise lose.
 */
package com.calsania.quanzi.android.activity.circle;

import com.google.gson.reflect.TypeToken;
import com.calsania.quanzi.android.entity.vo.CircleCategoryVO;
import com.calsania.quanzi.android.http.ApiResult;

import java.util.List;

class CircleCategoryListType extends
        TypeToken<ApiResult<List<CircleCategoryVO>>> {
    final CircleCategoryLoadTask owner;

    CircleCategoryListType(CircleCategoryLoadTask owner) {
        this.owner = owner;
    }
}
