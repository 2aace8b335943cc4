/*
 * Takes the reply to a request for a further page of CommunityGarreZaFragment's list. A true state
 * appends the parsed GarreZaVO items after those already held and refreshes the adapter; a false
 * state shows the server message as a warning; a failed request only stops the spinner, which
 * every path does.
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

class CommunityGarreZaLoadMoreTask extends ApiTask {
	final CommunityGarreZaFragment fragment;

	CommunityGarreZaLoadMoreTask(CommunityGarreZaFragment fragment, Context context, String requestPath, List<NameValuePair> params) {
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
			// Parsed again with the typed token, since apiResult carries message as Object.
			ApiResult<List<GarreZaVO>> exactResult = gson.fromJson(result, new CommunityGarreZaLoadMoreType(this).getType());
			fragment.garreZaList.addAll(exactResult.message);
			fragment.adapter.notifyDataSetChanged();
		} else {
			ToastUtil.showWarning(context, apiResult.message.toString());
		}
		fragment.listView.onRefreshComplete();
	}
}
