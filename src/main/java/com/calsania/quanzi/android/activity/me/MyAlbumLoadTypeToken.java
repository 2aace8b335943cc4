/*
 * Gson type token capturing ApiResult<List<GarreZaVO>> for MyAlbumLoadTask, since erasure hides
 * the list's element type; owner is only stored.
 */
package com.calsania.quanzi.android.activity.me;

import com.google.gson.reflect.TypeToken;
import com.calsania.quanzi.android.entity.vo.GarreZaVO;
import com.calsania.quanzi.android.http.ApiResult;

import java.util.List;

/**
 * @name ：MyAblumActivity
 * @Description : 我的动态页面
 */

class MyAlbumLoadTypeToken extends TypeToken<ApiResult<List<GarreZaVO>>> {

	final MyAlbumLoadTask owner;

	MyAlbumLoadTypeToken(MyAlbumLoadTask owner) {
		this.owner = owner;
	}
}
