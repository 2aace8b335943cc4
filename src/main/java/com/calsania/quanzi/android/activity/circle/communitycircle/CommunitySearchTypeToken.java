/*
 * Subclassing TypeToken fixes ApiResult<List<CircleVO>> as a generic type, so getType lets Gson
 * build CircleVO elements instead of untyped maps.
 */
package com.calsania.quanzi.android.activity.circle.communitycircle;

import com.google.gson.reflect.TypeToken;
import com.calsania.quanzi.android.entity.vo.CircleVO;
import com.calsania.quanzi.android.http.ApiResult;

import java.util.List;

class CommunitySearchTypeToken extends TypeToken<ApiResult<List<CircleVO>>> {
        final CommunitySearchRequest outerTask;
        CommunitySearchTypeToken(CommunitySearchRequest outerTask) {
            this.outerTask = outerTask;
        }
}
