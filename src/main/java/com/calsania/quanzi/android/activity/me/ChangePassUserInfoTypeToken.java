/*
 * Gson type token capturing ApiResult<UserInfoVO>, so ChangePassUserInfoLoadTask can parse the
 * profile reply with its message typed as UserInfoVO.
 */
package com.calsania.quanzi.android.activity.me;

import com.google.gson.reflect.TypeToken;
import com.calsania.quanzi.android.entity.vo.UserInfoVO;
import com.calsania.quanzi.android.http.ApiResult;

class ChangePassUserInfoTypeToken extends TypeToken<ApiResult<UserInfoVO>> {
    final ChangePassUserInfoLoadTask task;

    ChangePassUserInfoTypeToken(ChangePassUserInfoLoadTask task) {
        this.task = task;
    }
}
