/*
 * Gives Gson the generic type ApiResult<UserDetailVO>, so UserInfoLoadCallback can parse the user
 * detail reply into a typed object.
 */
package com.calsania.quanzi.android.activity.me;

import com.google.gson.reflect.TypeToken;
import com.calsania.quanzi.android.entity.vo.UserDetailVO;
import com.calsania.quanzi.android.http.ApiResult;

/**
 * 我的属性类泛型
 */
class UserDetailTypeToken extends TypeToken<ApiResult<UserDetailVO>> {
    final UserInfoLoadCallback owner;

    UserDetailTypeToken(UserInfoLoadCallback owner) {
        this.owner = owner;
    }
}
