/*
 * Captures ApiResult<UserInfoVO> as a runtime Type, so Gson parses the message field as UserInfoVO
 * rather than a generic map.
 */
package com.calsania.quanzi.android.activity.me;

import com.google.gson.reflect.TypeToken;
import com.calsania.quanzi.android.entity.vo.UserInfoVO;
import com.calsania.quanzi.android.http.ApiResult;

class UserInfoTypeToken extends TypeToken<ApiResult<UserInfoVO>> {
    final AccountRelativeLoadTask owner;

    UserInfoTypeToken(AccountRelativeLoadTask owner) {
        super();
        this.owner = owner;
    }
}
