/*
 * Gson type token for ApiResult<LicenseApplicationModel>. The subclass fixes the generic type that
 * getType() reports, and the owner field does not affect it.
 */
package com.calsania.quanzi.android.activity.user;

import com.google.gson.reflect.TypeToken;
import com.calsania.quanzi.android.entity.po.LicenseApplicationModel;
import com.calsania.quanzi.android.http.ApiResult;

class LicenseApplicationTypeToken extends TypeToken<ApiResult<LicenseApplicationModel>> {
	final ThirdPartyLoginCallback owner;

    LicenseApplicationTypeToken(ThirdPartyLoginCallback owner) {
		this.owner = owner;
	}
}
