/*
 * Gives Gson the full generic type ApiResult<LicenseApplicationModel>, so SsoLoginCallback can
 * parse the reply's message into that model. The owner is only stored.
 */
package com.calsania.quanzi.android.activity.me;

import com.google.gson.reflect.TypeToken;
import com.calsania.quanzi.android.entity.po.LicenseApplicationModel;
import com.calsania.quanzi.android.http.ApiResult;

/**
 * 许可证申请json响应类型标记。
 */
class LicenseTypeToken extends TypeToken<ApiResult<LicenseApplicationModel>> {
    final SsoLoginCallback owner;

    LicenseTypeToken(SsoLoginCallback owner) {
        this.owner = owner;
    }
}
