/*
 * Gson type token that captures ApiResult<CircleVO>, so a response can be parsed with its message
 * typed as a CircleVO.
 */
package com.calsania.quanzi.android.activity;

import com.google.gson.reflect.TypeToken;
import com.calsania.quanzi.android.entity.vo.CircleVO;
import com.calsania.quanzi.android.http.ApiResult;

class CircleTypeToken extends TypeToken<ApiResult<CircleVO>> {
    final CircleLoadCallback callback;


    CircleTypeToken(CircleLoadCallback callback) {
        this.callback = callback;
    }


}
