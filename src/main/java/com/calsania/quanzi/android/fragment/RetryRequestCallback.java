package com.calsania.quanzi.android.fragment;

import com.calsania.quanzi.android.http.ApiResult;
import com.calsania.quanzi.android.http.BaseCallback;

import java.util.List;

class RetryRequestCallback extends BaseCallback {
	private final List			list;
	final PersonMsgRemindFragment	fragment;

	/**
	 * Holds the list to re-mark; both a transport failure and a failed server state call
	 * markAsRead again.
	 */
	RetryRequestCallback(PersonMsgRemindFragment fragment, List list) {
		super();
		this.fragment = fragment;
		this.list = list;
	}

	@Override
	protected void onFailure(String response) {
		fragment.markAsRead(list);
	}

	@Override
	protected void onSuccess(String response, ApiResult<Object> apiResult) {
		// 请求失败时重新标记已读
		if (!apiResult.state) {
			// Runs only when the server reports state false; a true state does nothing here.
			fragment.markAsRead(list);
		}
	}

}
