/*
 * Loads a page of followed users for the focus fragment. A successful reply is parsed as a list of
 * UserDetailVO, appended to friends and shown through friendAdapter.
 */
package com.calsania.quanzi.android.fragment;

import android.content.Context;

import com.google.gson.Gson;
import com.calsania.quanzi.android.entity.vo.UserDetailVO;
import com.calsania.quanzi.android.http.ApiResult;
import com.calsania.quanzi.android.http.ApiTask;

import java.util.List;

class MyFocusLoadTask extends ApiTask {
	final MyFocusFragment fragment;

	MyFocusLoadTask(MyFocusFragment f, Context context, String url,
			List params) {
		super(context, url, params);
		fragment = f;
	}

	@Override
	protected void onFailure(String data) {
		super.onFailure(data);
		fragment.scrollView.onRefreshComplete();
	}

	@Override
	protected void onSuccess(String data, ApiResult<Object> result) {
		if (result.state) {
			Gson gson = new Gson();
			ApiResult<List<UserDetailVO>> vo = gson.fromJson(data,
					new MyFocusResponseType(this).getType());
			fragment.friends.addAll(vo.message);
			fragment.friendAdapter.notifyDataSetChanged();
		}
		fragment.scrollView.onRefreshComplete();
	}
}
