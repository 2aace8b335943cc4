/*
 * Request task for GarreZaByTagActivity's pull-to-refresh: it parses the reply into a list of
 * GarreZaVO, puts the items at the top of dataList and refreshes the adapter. Every path ends the
 * refresh indicator.
 */
package com.calsania.quanzi.android.activity.garreza;

import android.content.Context;

import com.google.gson.Gson;
import com.calsania.quanzi.android.entity.vo.GarreZaVO;
import com.calsania.quanzi.android.http.ApiResult;
import com.calsania.quanzi.android.http.ApiTask;
import com.calsania.quanzi.android.util.ToastUtil;

import java.util.List;

class GarreZaByTagLoadCallback extends ApiTask {

	final GarreZaByTagActivity activity;
	
	GarreZaByTagLoadCallback(GarreZaByTagActivity activity, Context context,
			String url, List params) {
		super(context, url, params);
		this.activity = activity;
	}
	
	protected void onFailure(String message) {
		super.onFailure(message);
		activity.listView.onRefreshComplete();
	}

	@SuppressWarnings("unchecked")
	protected void onSuccess(String response,
			ApiResult<Object> result) {
		if (result.state) {
			Gson gson = new Gson();
			// The reply is parsed a second time with GarreZaFeedTypeToken, because the raw
			// ApiResult<Object> holds no typed list.
			ApiResult<List<GarreZaVO>> r = (ApiResult<List<GarreZaVO>>) gson.fromJson(
					response, new GarreZaFeedTypeToken(this).getType());
			// Index 0 puts the new items above the ones already shown. For example, two new items
			// on a list of five give seven, with the new pair first.
			activity.dataList.addAll(0, r.message);
			activity.adapter.notifyDataSetChanged();
		}
		else {
			ToastUtil.showNotice(activity, result.message.toString());
		}
		activity.listView.onRefreshComplete();
	}

}
