/*
 * Handles the reply to the first member load for CommunityMemberFragment: a true state appends
 * UserDetailVO items to memberList and shows the content, a known server-error message gives a
 * toast and the error screen, other false states show the empty screen, and a failed request shows
 * the error screen. Every path stops the spinner.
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

class CommunityMemberInitTask extends ApiTask {
	final CommunityMemberFragment fragment;

	CommunityMemberInitTask(CommunityMemberFragment fragment, Context context, String requestPath, List<NameValuePair> params) {
		super(context, requestPath, params);
		this.fragment = fragment;
	}
	@Override
	protected void onFailure(String result) {
		super.onFailure(result);
		fragment.listView.onRefreshComplete();
		fragment.showError();
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onSuccess(String result, ApiResult<Object> apiResult) {
		if (apiResult.state) {
			Gson gson = new Gson();
			ApiResult<List<UserDetailVO>> exactResult = gson.fromJson(result, new CommunityMemberInitType(this).getType());
			fragment.memberList.addAll(exactResult.message);
			fragment.adapter.notifyDataSetChanged();
			fragment.showContent();
		} else if ("服务器异常,请稍后重试".equals(apiResult.message)) {
			ToastUtil.showToast(context, apiResult.message.toString());
			fragment.showError();
		} else {
			fragment.showEmpty();
		}
		fragment.listView.onRefreshComplete();
	}
}
