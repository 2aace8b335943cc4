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

	/** Shared by the chain of retries, which stops after three. */
	private static int retries;

	private void retry() {
		if (++retries <= 3)
			fragment.markAsRead(list);
		else
			retries = 0;
	}

	@Override
	protected void onFailure(String response) {
		retry();
	}

	@Override
	protected void onSuccess(String response, ApiResult<Object> apiResult) {
		// 请求失败时重新标记已读
		if (!apiResult.state) {
			// Runs only when the server reports state false; a true state ends the retries.
			retry();
		} else
			retries = 0;
	}

}
