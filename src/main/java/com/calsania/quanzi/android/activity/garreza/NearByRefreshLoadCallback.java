/*
 * Pull-down refresh for the nearby list: the reply is parsed through GarreZaListTypeToken and
 * inserted at the head of cirSaids. A rejected reply becomes a notice, and every path ends the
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

class NearByRefreshLoadCallback extends ApiTask {

	final GarreZaNearByActivity activity;

	NearByRefreshLoadCallback(GarreZaNearByActivity activity, Context context,
			String url, List nvps) {
		super(context, url, nvps);
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onSuccess(String response, ApiResult<Object> result) {
		if (result.state) {
			Gson gson = new Gson();
			ApiResult<List<GarreZaVO>> r = (ApiResult<List<GarreZaVO>>) gson
					.fromJson(response, new GarreZaListTypeToken(this).getType());
			// Index 0 puts the new posts above those already shown. For example, three new posts
			// on a list of eight give eleven, with the three first.
			activity.cirSaids.addAll(0, r.message);
			activity.adapter.notifyDataSetChanged();
		} else {
			ToastUtil.showNotice(activity, result.message.toString());
		}
		activity.listView.onRefreshComplete();
	}

	@Override
	protected void onFailure(String message) {
		// The base class reports the failure before the indicator stops.
		super.onFailure(message);
		activity.listView.onRefreshComplete();
	}
}
