/*
 * Gson type token for an ApiResult holding a list of UserDetailVO, which the further-load member
 * callback uses to parse a successful reply.
 */
package com.calsania.quanzi.android.activity.circle;

import com.google.gson.reflect.TypeToken;
import com.calsania.quanzi.android.entity.vo.UserDetailVO;
import com.calsania.quanzi.android.http.ApiResult;

import java.util.List;

class CircleUserManageLoadTypeToken extends TypeToken<ApiResult<List<UserDetailVO>>> {

    final CircleUserManageLoadCallback owner;

    CircleUserManageLoadTypeToken(CircleUserManageLoadCallback owner) {
        super();
        this.owner = owner;
    }
}
