package com.calsania.quanzi.android.activity.user;

import android.view.View;

import com.calsania.quanzi.android.entity.vo.UserDetailVO;
import com.calsania.quanzi.android.http.ApiResult;

class ThirdPartyBindConfirmListener implements View.OnClickListener {
	final ThirdPartyLoginCallback2 callback;
	private final ApiResult result;

	ThirdPartyBindConfirmListener(ThirdPartyLoginCallback2 callback, ApiResult result) {
		this.callback = callback;
		this.result = result;
	}

	@Override
	public void onClick(View v) {
		LoginActivity.loadUserRelative(callback.activity, ((UserDetailVO) result.message)
				.id, result);
	}
}
