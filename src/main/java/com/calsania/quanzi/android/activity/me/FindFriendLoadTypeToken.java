/*
 * Gson type token capturing ApiResult<List<UserDetailVO>> for FindFriendLoadTask, since erasure
 * hides the list's element type; owner is only stored.
 */
package com.calsania.quanzi.android.activity.me;

import com.google.gson.reflect.TypeToken;
import com.calsania.quanzi.android.entity.vo.UserDetailVO;
import com.calsania.quanzi.android.http.ApiResult;

import java.util.List;

/**
 * @name ：FindFriendActivity
 * @Description : 找朋友
 */

class FindFriendLoadTypeToken extends TypeToken<ApiResult<List<UserDetailVO>>> {

	final FindFriendLoadTask owner;

	FindFriendLoadTypeToken(FindFriendLoadTask owner) {
		this.owner = owner;
	}
}
