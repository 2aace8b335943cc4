/*
 * Supplies Gson with the full generic type ApiResult of a MessageVO list for parsing message
 * responses.
 */
package com.calsania.quanzi.android.fragment;

import com.google.gson.reflect.TypeToken;
import com.calsania.quanzi.android.entity.vo.MessageVO;
import com.calsania.quanzi.android.http.ApiResult;

import java.util.List;

class MessageListTypeToken extends TypeToken<ApiResult<List<MessageVO>>> {

	final MessageLoadTask task;

	MessageListTypeToken(MessageLoadTask task) {
		super();
		this.task = task;
	}

}
