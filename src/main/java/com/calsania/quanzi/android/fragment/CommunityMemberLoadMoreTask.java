/*
 * Takes the reply to a request for more members. A true state appends parsed UserDetailVO items to
 * memberList and refreshes the adapter; a false state shows a toast; a failed request only stops
 * the spinner, which every path does.
 */
package com.calsania.quanzi.android.fragment;

import android.content.Context;

import com.google.gson.Gson;
import com.calsania.quanzi.android.entity.vo.UserDetailVO;
import com.calsania.quanzi.android.http.ApiResult;
import com.calsania.quanzi.android.http.ApiTask;
import com.calsania.quanzi.android.util.ToastUtil;

import java.util.List;

import org.apache.http.NameValuePair;

class CommunityMemberLoadMoreTask extends ApiTask {
	final CommunityMemberFragment fragment;

	CommunityMemberLoadMoreTask(CommunityMemberFragment fragment, Context context, String requestPath, List<NameValuePair> params) {
		super(context, requestPath, params);
		this.fragment = fragment;
	}
	@Override
	protected void onFailure(String result) {
		super.onFailure(result);
		fragment.listView.onRefreshComplete();
	}
	@SuppressWarnings("unchecked")
	@Override
	protected void onSuccess(String result, ApiResult<Object> apiResult) {
		if (apiResult.state) {
			Gson gson = new Gson();
			ApiResult<List<UserDetailVO>> exactResult = gson.fromJson(result, new CommunityMemberLoadMoreType(this).getType());
			fragment.memberList.addAll(exactResult.message);
			fragment.adapter.notifyDataSetChanged();
		} else if (apiResult.message == null) {
			ToastUtil.showToast(fragment.getActivity(), "没有更多了");
		} else {
			ToastUtil.showToast(fragment.getActivity(), apiResult.message.toString());
		}
		fragment.listView.onRefreshComplete();
	}
}
