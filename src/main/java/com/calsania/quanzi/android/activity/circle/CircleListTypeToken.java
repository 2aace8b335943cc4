/*
 * Gson type token for an ApiResult wrapping a list of CircleVO, which the community list callback
 * uses to parse a successful reply.
 */
package com.calsania.quanzi.android.activity.circle;

import com.google.gson.reflect.TypeToken;
import com.calsania.quanzi.android.entity.vo.CircleVO;
import com.calsania.quanzi.android.http.ApiResult;

import java.util.List;

class CircleListTypeToken extends TypeToken<ApiResult<List<CircleVO>>> {

    final MyCommunityListCallback owner;

    CircleListTypeToken(MyCommunityListCallback owner) {
        super();
        this.owner = owner;
    }
}
