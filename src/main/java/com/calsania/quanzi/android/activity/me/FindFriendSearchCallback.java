/*
 * Callback for a nickname search on the find-friend screen, holding the keyword that was searched.
 * Success appends the parsed users and refreshes the adapter, while a refusal or a failed request
 * shows a toast. Both callbacks end the refresh state and put the keyword back into the search box
 * with the cursor after its last character.
 */
package com.calsania.quanzi.android.activity.me;

import com.google.gson.Gson;
import com.calsania.quanzi.android.entity.vo.UserDetailVO;
import com.calsania.quanzi.android.http.ApiResult;
import com.calsania.quanzi.android.http.BaseCallback;
import com.calsania.quanzi.android.util.ToastUtil;

import java.util.List;

/**
 * @name ：FindFriendActivity
 * @Description : 找朋友
 */

class FindFriendSearchCallback extends BaseCallback {

	private final FindFriendActivity activity;
	private final String keyword;

	FindFriendSearchCallback(FindFriendActivity activity, String keyword) {
		this.activity = activity;
		this.keyword = keyword;
	}

	@Override
	protected void onFailure(String json) {
		ToastUtil.show(activity, json);
		activity.listView.onRefreshComplete();
		activity.searchInput.setText(keyword);
		// setSelection with the length places the cursor at the end; for the keyword "amy" that is
		// position 3.
		activity.searchInput.setSelection(keyword.length());
	}

	@Override
	protected void onSuccess(String json, ApiResult<Object> result) {
		if (result.state) {
			Gson gson = new Gson();
			ApiResult<List<UserDetailVO>> apiResult = gson.fromJson(json,
					new FindFriendSearchTypeToken(this).getType());
			activity.users.addAll(apiResult.message);
			activity.userAdapter.notifyDataSetChanged();
		} else {
			ToastUtil.show(activity, result.message.toString());
		}
		activity.listView.onRefreshComplete();
		activity.searchInput.setText(keyword);
		activity.searchInput.setSelection(keyword.length());
	}
}
