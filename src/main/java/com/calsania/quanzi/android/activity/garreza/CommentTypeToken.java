/*
 * Captures the generic type ApiResult<CirCommentVO> in a TypeToken subclass, so CommentCallback
 * can hand its getType() to Gson.fromJson.
 */
package com.calsania.quanzi.android.activity.garreza;

import com.google.gson.reflect.TypeToken;
import com.calsania.quanzi.android.entity.vo.CirCommentVO;
import com.calsania.quanzi.android.http.ApiResult;

class CommentTypeToken extends TypeToken<ApiResult<CirCommentVO>> {
	final CommentCallback outer;

	CommentTypeToken(CommentCallback commentcallback) {
		super();
		outer = commentcallback;
	}
}
