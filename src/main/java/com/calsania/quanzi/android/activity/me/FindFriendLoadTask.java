/*
 * Request task that fills the find-friend list by parsing a successful reply into UserDetailVO
 * entries and appending them to the activity's users. Success, refusal and failure all clear the
 * search box and end the list's pull-to-refresh state, so the spinner stops after any reply.
 */
package com.calsania.quanzi.android.activity.me;

import android.content.Context;

import com.google.gson.Gson;
import com.calsania.quanzi.android.entity.vo.UserDetailVO;
import com.calsania.quanzi.android.http.ApiResult;
import com.calsania.quanzi.android.http.ApiTask;
import com.calsania.quanzi.android.util.ToastUtil;

import java.util.List;

/**
 * @name ：FindFriendActivity
 * @Description : 找朋友
 */

class FindFriendLoadTask extends ApiTask {

	private final FindFriendActivity activity;

	FindFriendLoadTask(FindFriendActivity activity, Context context, String url,
			List params) {
		super(context, url, params);
		this.activity = activity;
	}

	@Override
	protected void onFailure(String json) {
		activity.searchInput.setText("");
		activity.listView.onRefreshComplete();
		super.onFailure(json);
	}

	@Override
	protected void onSuccess(String json, ApiResult<Object> result) {
		if (result.state) {
			Gson gson = new Gson();
			ApiResult<List<UserDetailVO>> apiResult = gson.fromJson(json,
					new FindFriendLoadTypeToken(this).getType());
			// This appends rather than replaces, so a fresh load depends on the caller clearing
			// users first, as the search listener does when the keyword changes.
			activity.users.addAll(apiResult.message);
			activity.userAdapter.notifyDataSetChanged();
		} else {
			ToastUtil.show(activity, result.message.toString());
		}
		activity.searchInput.setText("");
		activity.listView.onRefreshComplete();
	}
}
