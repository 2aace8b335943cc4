/*
 * Takes the reply to a pull-down refresh of CommunityGarreZaFragment's list. A true state puts the
 * parsed GarreZaVO items ahead of those already in garreZaList and refreshes the adapter; a false
 * state shows the server message as a warning; a failed request only stops the spinner, as every
 * path does.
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

class CommunityGarreZaRefreshTask extends ApiTask {
	final CommunityGarreZaFragment fragment;

	CommunityGarreZaRefreshTask(CommunityGarreZaFragment fragment, Context context, String requestPath, List<NameValuePair> params) {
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
			ApiResult<List<GarreZaVO>> exactResult = gson.fromJson(result, new CommunityGarreZaRefreshType(this).getType());
			// newer entries go to the front
			fragment.garreZaList.addAll(0, exactResult.message);
			fragment.adapter.notifyDataSetChanged();
		} else {
			// toString is called on message, so a false state needs a non-null message here.
			ToastUtil.showWarning(context, apiResult.message.toString());
		}
		fragment.listView.onRefreshComplete();
	}
}
