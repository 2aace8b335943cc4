/*
 * Handles the reply to the first load of CommunityGarreZaFragment's list: a true state appends
 * GarreZaVO items and shows the content, one known server-error message gives a warning and the
 * error screen, any other false state shows the empty screen, and a failed request shows the error
 * screen. Every path stops the spinner.
 */
package com.calsania.quanzi.android.fragment;

import android.content.Context;

import com.google.gson.Gson;
import com.calsania.quanzi.android.entity.vo.GarreZaVO;
import com.calsania.quanzi.android.http.ApiResult;
import com.calsania.quanzi.android.http.ApiTask;
import com.calsania.quanzi.android.util.ToastUtil;

import java.util.List;

import org.apache.http.NameValuePair;

class CommunityGarreZaInitTask extends ApiTask {
	final CommunityGarreZaFragment fragment;

	CommunityGarreZaInitTask(CommunityGarreZaFragment fragment, Context context, String requestPath, List<NameValuePair> params) {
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
			ApiResult<List<GarreZaVO>> exactResult = gson.fromJson(result, new CommunityGarreZaInitType(this).getType());
			fragment.garreZaList.addAll(exactResult.message);
			fragment.adapter.notifyDataSetChanged();
			fragment.showContent();
		} else if ("服务器异常,请稍后重试".equals(apiResult.message.toString())) {
			ToastUtil.showWarning(context, apiResult.message.toString());
			fragment.showError();
		} else {
			fragment.showEmpty();
		}
		fragment.listView.onRefreshComplete();
	}
}
