/*
 * Handles the reply for a further load of circle members on the member management screen. Success
 * reparses the reply as UserDetailVO entries, appends them to the activity's users and redraws the
 * adapter. A refusal only shows a toast.
 */
package com.calsania.quanzi.android.activity.circle;

import android.content.Context;

import com.google.gson.Gson;
import com.calsania.quanzi.android.entity.vo.UserDetailVO;
import com.calsania.quanzi.android.http.ApiResult;
import com.calsania.quanzi.android.http.ApiTask;
import com.calsania.quanzi.android.util.ToastUtil;

import java.util.List;

class CircleUserManageLoadCallback extends ApiTask {

	final CircleUserManageActivity activity;

	CircleUserManageLoadCallback(CircleUserManageActivity activity, Context ctx, String url, List params) {
		super(ctx, url, params);
		this.activity = activity;
	}

	@Override
	protected void onFailure(String msg) {
		super.onFailure(msg);
		// Unlike CircleUserManageCallback, a failure here leaves the visible state alone and only
		// stops the spinner.
		activity.listView.onRefreshComplete();
	}

	@Override
	protected void onSuccess(String responseString, ApiResult<Object> result) {
		if (result.state) {
			Gson gson = new Gson();
			ApiResult<List<UserDetailVO>> apiResult = gson.fromJson(responseString, new CircleUserManageLoadTypeToken(this).getType());
			activity.users.addAll(apiResult.message);
			activity.adapter.notifyDataSetChanged();
		} else ToastUtil.showToast(context, result.message.toString());
		// The spinner stops after a success and after a refusal alike.
		activity.listView.onRefreshComplete();		
	}
}
