/*
 * Gives Gson the full generic type of a result whose message is a list of ContactVO, so the items
 * parse as ContactVO.
 */
package com.calsania.quanzi.android.fragment;

import com.google.gson.reflect.TypeToken;
import com.calsania.quanzi.android.entity.vo.ContactVO;
import com.calsania.quanzi.android.http.ApiResult;

import java.util.List;

class ContactListTypeToken extends TypeToken<ApiResult<List<ContactVO>>>{
	final PersonContactLoadTask task;

	ContactListTypeToken(PersonContactLoadTask task) {
		this.task = task;
	}
}
