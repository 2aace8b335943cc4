/*
 * Pull-up paging for the nearby list: the reply is parsed and appended to the end of cirSaids. A
 * rejected reply becomes a notice, and every path ends the refresh indicator.
 */
package com.calsania.quanzi.android.activity.garreza;

import android.content.Context;

import com.google.gson.Gson;
import com.calsania.quanzi.android.entity.vo.GarreZaVO;
import com.calsania.quanzi.android.http.ApiResult;
import com.calsania.quanzi.android.http.ApiTask;
import com.calsania.quanzi.android.util.ToastUtil;

import java.util.List;

class NearByLoadMoreCallback extends ApiTask {

	final GarreZaNearByActivity activity;

	NearByLoadMoreCallback(GarreZaNearByActivity activity, Context context,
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
					.fromJson(response, new NearByLoadMoreTypeToken(this).getType());
			// Appending keeps older pages on top. For example, ten shown items plus a page of ten
			// give twenty, with the new page last.
			activity.cirSaids.addAll(r.message);
			activity.adapter.notifyDataSetChanged();
		} else {
			ToastUtil.showNotice(activity, result.message.toString());
		}
		activity.listView.onRefreshComplete();
	}

	@Override
	protected void onFailure(String message) {
		// The base class reports the failure first.
		super.onFailure(message);
		activity.listView.onRefreshComplete();
	}

}
