/*
 * Gives Gson the full generic type ApiResult<List<CirCommentVO>> so CirCommentLoadTask can parse a
 * comment-list reply into typed comments; the owner field is only stored.
 */
package com.calsania.quanzi.android.activity.garreza;

import com.google.gson.reflect.TypeToken;
import com.calsania.quanzi.android.entity.vo.CirCommentVO;
import com.calsania.quanzi.android.http.ApiResult;

import java.util.List;

class CirCommentListTypeToken extends TypeToken<ApiResult<List<CirCommentVO>>> {
	final CirCommentLoadTask	owner;
	CirCommentListTypeToken(CirCommentLoadTask owner) {
		this.owner = owner;
	}
	
}
