/*
 * FavoritesLoadTask creates this type token on each accepted reply to get the full generic type
 * that Gson needs to parse the favorites list.
 */
package com.calsania.quanzi.android.activity.me;

import com.google.gson.reflect.TypeToken;
import com.calsania.quanzi.android.entity.vo.GarreZaVO;
import com.calsania.quanzi.android.http.ApiResult;

import java.util.List;

/**
 * Captures the generic type ApiResult<List<GarreZaVO>> for Gson parsing.
 */
class FavoritesListTypeToken extends TypeToken<ApiResult<List<GarreZaVO>>> {
    final FavoritesLoadTask task;

    FavoritesListTypeToken(FavoritesLoadTask task) {
        this.task = task;
    }
}
