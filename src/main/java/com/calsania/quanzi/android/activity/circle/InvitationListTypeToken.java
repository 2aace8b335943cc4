/*
 * Gson TypeToken that captures ApiResult<List<UserDetailVO>> so InvitationListTask can parse a
 * typed user list; the parent reference is only stored.
 */
package com.calsania.quanzi.android.activity.circle;

import com.google.gson.reflect.TypeToken;
import com.calsania.quanzi.android.entity.vo.UserDetailVO;
import com.calsania.quanzi.android.http.ApiResult;

import java.util.List;

class InvitationListTypeToken extends
		TypeToken<ApiResult<List<UserDetailVO>>> 
{
	final InvitationListTask parent;
	InvitationListTypeToken(final InvitationListTask parent)
	{
		this.parent = parent;
	}
}
